// Stand-in for the promotion SDK's app launcher (outside code, not served by any registry):
// starts the partner app when it is installed; the "promote it" card is not shown.
package promo

import android.app.Activity
import android.content.Intent

object AppLauncher {
    /** Starts intent if an installed app handles it; returns whether it was started. */
    @JvmStatic
    fun startOrPromote(
        activity: Activity,
        intent: Intent,
        packageName: String,
        from: String,
        iconRes: Int,
        titleRes: Int,
        descRes: Int
    ): Boolean {
        if (intent.resolveActivity(activity.packageManager) == null) {
            return false
        }
        activity.startActivity(intent)
        return true
    }
}
