/*
 * Routes app-open ad calls to an AppOpenAdRule looked up by integer id in rules, which starts
 * empty and is public so entries can be added from outside. Every query returns false and every
 * action does nothing when the id has no rule, except load, which reports the failure through the
 * listener.
 */
package promotion.ads.manager

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import com.fenvaro.promotion.ads.rule.AppOpenAdRule
import ads.AdCallback2
import ads.AdLoadCallback

abstract class AppOpenAdManager : AppOpenAdController {

    val rules = SparseArray<AppOpenAdRule>()

    override fun isReady(id: Int): Boolean {
        return rules[id]?.isEnabled() ?: false
    }

    override fun isLoaded(id: Int): Boolean {
        return rules[id]?.isClosed() ?: false
    }

    override fun show(context: Context, id: Int): Boolean {
        return rules[id]?.isAvailable(context) ?: false
    }

    override fun load(context: Context, id: Int, source: Int, adLoadListener: AdLoadCallback<Unit>?) {
        rules[id]?.loadAd(context, source, adLoadListener)
            ?: adLoadListener?.onAdFailed("AppOpenAd $id not exit")
    }

    override fun showWithGroup(activity: Activity, id: Int, viewGroup: ViewGroup?, showListener: AdCallback2?) {
        rules[id]?.showAd(activity, viewGroup, showListener)
    }

    override fun isAvailable(id: Int): Boolean {
        return rules[id]?.isLoading()?:false
    }

    /**
     * Clears each rule but leaves it registered, so the same ids are still present afterwards.
     */
    override fun release() {
        for (i in 0 until rules.size()) {
            rules.valueAt(i).clear()
        }
    }
}
