/*
 * Routes cast view and cast dialog requests to the callbacks object in CastConfig when one is set,
 * catching and printing any Exception or Error instead of passing it to the caller.
 */
package ui.cast

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.fenvaro.ui.cast.config.CastConfig

fun showCastView(
    application: Application,
    viewGroup: ViewGroup,
) {
    // With no callbacks registered this does nothing.
    try {
        CastConfig.callbacks?.apply {
            notifyDetach(application, viewGroup)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Error) {
        e.printStackTrace()
    }
}

fun hideCastView(
    application: Application,
    viewGroup: ViewGroup,
) {
    try {
        CastConfig.callbacks?.apply {
            notifyAttach(application, viewGroup)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Error) {
        e.printStackTrace()
    }
}

fun showCastDialog(activity: Activity, listener: () -> Unit) {
    // The listener runs directly when no callbacks exist or when notifyActivity throws, so the
    // caller's flow goes on either way.
    try {
        val callbacks = CastConfig.callbacks
        if (callbacks != null) {
            callbacks.notifyActivity(activity, listener)
        } else {
            listener()
        }
    } catch (e: Exception) {
        listener()
    } catch (e: Error) {
        listener()
    }
}
