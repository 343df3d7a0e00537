/*
 * Watches a lifecycle and, until it is destroyed, checks every 300 ms whether the app is ad free;
 * once it is, it empties and hides every registered ad container. Nothing runs until scheduleCheck
 * registers the observer and posts the check Runnable. checkAndRemoveAds reposts that same
 * Runnable, so removing it from the handler and clearing pendingCheck on DESTROYED ends the loop.
 * Destruction also calls onFinish and destroys the AdViews.
 */
package filemanager.media

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import app.util.billing.GiftHelper

class AdHelperScope(
    val context: Context,
    private var lifecycle: Lifecycle,
    val onFinish: () -> Unit,
): LifecycleEventObserver {
    /**
     * The key is the outer ad container; the pair holds an optional inner container and its
     * AdView, which removeAllAds empties and destroys.
     */
    val adViews = HashMap<ViewGroup, Pair<ViewGroup?, AdView?>>()
    val handler = Handler()

    @Volatile
    private var pendingCheck: Runnable? = null

    init {
        lifecycle.currentState
            .takeIf { it == Lifecycle.State.DESTROYED }
            ?.run {
            }
    }

    fun scheduleCheck() {
        // isAtLeast(INITIALIZED) is false only for DESTROYED, so a destroyed lifecycle gets
        // neither an observer nor a check.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            lifecycle.addObserver(this)
            pendingCheck = Runnable {
                runCheck(this@AdHelperScope)
            }
            pendingCheck?.let {
                handler.post(it)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            logDebug("onStateChanged DESTROYED " + adViews.size)
            onFinish.invoke()
            logDebug("onStateChanged DESTROYED ${Unit}")
            lifecycle.removeObserver(this)
            removeAllAds()
            pendingCheck?.let {
                handler.removeCallbacks(it)
            }
            pendingCheck = null
        }
    }

    /**
     * With removeViews true, each outer container is also set to GONE; the map is then cleared, so
     * a second call does nothing.
     */
    fun removeAllAds(removeViews: Boolean = false) {
        adViews.forEach {
            it.key.removeAllViews()
            it.value?.let {
                it.first?.removeAllViews()
                it.second?.destroy()
            }
            if (removeViews)
                it.key.visibility = View.GONE
        }
        adViews.clear()
    }

    fun logDebug(msg: String) {
        Log.d("AdHelperScope GmsAds", " ${context} ${context::class.java.simpleName} ${msg}")
    }

    companion object {
        fun runCheck(helperScope: AdHelperScope) {
            checkAndRemoveAds(helperScope)
        }

        // Removes the ads once they are no longer wanted, otherwise polls again later.
        private fun checkAndRemoveAds(helperScope: AdHelperScope) {
            if (helperScope.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                if (GiftHelper.isAdFree(helperScope.context.applicationContext)) {
                    helperScope.logDebug("RemoveAds ${helperScope.adViews.size}")
                    helperScope.removeAllAds(true)
                } else {
                    // Once pendingCheck is null the elvis returns and polling stops; after the ads
                    // are removed, no repost happens either.
                    helperScope.handler.postDelayed(
                        helperScope.pendingCheck ?: return,
                        300
                    )
                }
            }
        }
    }
}
