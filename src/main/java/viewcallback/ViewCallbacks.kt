/*
 * Holds up to four optional handlers, which the on-prefixed methods register, with each
 * registration replacing the previous one. The public operations invoke the matching handler, or
 * do nothing when none is registered.
 */
package viewcallback

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class ViewCallbacks {

    private var attachCallback: ((Lifecycle, ViewGroup, (() -> Unit)?) -> Unit)? = null
    private var detachCallback: ((ViewGroup) -> Unit)? = null
    private var activityCallback: ((Activity, () -> Unit) -> Unit)? = null
    private var finishCallback: (() -> Unit)? = null

    fun attach(lifecycle: Lifecycle, viewGroup: ViewGroup, callback: (() -> Unit)? = null) {
        attachCallback?.invoke(lifecycle, viewGroup, callback)
    }

    fun detach(viewGroup: ViewGroup) {
        detachCallback?.invoke(viewGroup)
    }

    fun finish() {
        finishCallback?.invoke()
    }

    /**
     * With no activity handler the listener runs immediately, so the caller's work still happens;
     * a registered handler decides when or whether to run it.
     */
    fun runWithActivity(activity: Activity, listener: () -> Unit) {
        if (activityCallback == null) {
            listener.invoke()
        } else {
            activityCallback?.invoke(activity, listener)
        }
    }

    /**
     * The handler receives the optional callback unchanged and is responsible for invoking it.
     */
    fun onAttach(callback: (Lifecycle, ViewGroup, (() -> Unit)?) -> Unit) {
        attachCallback = callback
    }

    fun onDetach(callback: (ViewGroup) -> Unit) {
        detachCallback = callback
    }

    fun onFinish(callback: () -> Unit) {
        finishCallback = callback
    }

    fun onRunWithActivity(callback: (Activity, () -> Unit) -> Unit) {
        activityCallback = callback
    }
}
