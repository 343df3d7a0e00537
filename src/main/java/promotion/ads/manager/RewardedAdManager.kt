/*
 * Forwards rewarded ad queries, loading and showing to the RewardedAdRule stored under the given
 * id in rules. isReady, isLoaded and show return false for an unknown id; otherwise show passes on
 * the rule's own result.
 */
package promotion.ads.manager

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import com.fenvaro.promotion.ads.rule.RewardedAdRule
import ads.AdCallback2
import ads.AdLoadCallback

abstract class RewardedAdManager : RewardedAdController {

    val rules = SparseArray<RewardedAdRule>()

    override fun isReady(id: Int): Boolean {
        return rules[id]?.isEnabled() ?: false
    }

    override fun isLoaded(id: Int): Boolean {
        return rules[id]?.isLoaded() ?: false
    }

    override fun load(context: Context, id: Int, source: Int, adLoadListener: AdLoadCallback<Unit>?) {
        // A missing rule is reported through onAdFailed. With no listener, nothing happens.
        rules[id]?.loadAd(context, source, adLoadListener)
            ?: adLoadListener?.onAdFailed("RewardedAd $id not exit")
    }

    override fun show(activity: Activity, id: Int, scenario: String, showListener: AdCallback2?): Boolean {
        return rules[id]?.showAd(activity, scenario, showListener) ?: false
    }

    /**
     * Rules are cleared but kept, so later calls with the same id still find an entry.
     */
    override fun release() {
        for (i in 0 until rules.size()) {
            rules.valueAt(i).clear()
        }
    }
}
