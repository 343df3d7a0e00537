/*
 * Process-wide forwarding point. attach, detach and finish go to an installed ViewCallbacks
 * delegate and do nothing without one, while runWithActivity runs the listener directly when no
 * delegate exists.
 */
package viewcallback

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

object ViewCallbackManager {

    private var delegate: ViewCallbacks? = null

    fun attach(lifecycle: Lifecycle, viewGroup: ViewGroup, callback: (() -> Unit)? = null) {
        delegate?.attach(lifecycle, viewGroup, callback)
    }

    fun detach(viewGroup: ViewGroup) {
        delegate?.detach(viewGroup)
    }

    fun finish() {
        delegate?.finish()
    }

    fun runWithActivity(activity: Activity, listener: () -> Unit) {
        if (delegate == null) {
            listener.invoke()
        } else {
            delegate?.runWithActivity(activity, listener)
        }
    }

    @JvmStatic
    fun setDelegate(callback: ((ViewCallbacks) -> Unit)? = null) {
        // A null callback leaves the current delegate in place, and a non-null one replaces it
        // with a freshly configured instance.
        callback?.let { delegate = ViewCallbacks().apply { callback.invoke(this) } }
    }
}
