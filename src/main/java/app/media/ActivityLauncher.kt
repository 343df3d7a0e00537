/*
 * Starts an activity from an intent that carries only an action. Any exception, such as no
 * matching activity, is printed and then swallowed.
 */
package app.media

import android.app.Activity
import android.content.Intent

object ActivityLauncher {
    fun startActivityWithAction(activity: Activity, action: String?) {
        try {
            activity.startActivity(Intent().apply {
                this.action = action
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
