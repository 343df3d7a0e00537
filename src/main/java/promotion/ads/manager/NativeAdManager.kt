package promotion.ads.manager

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import com.fenvaro.promotion.ads.rule.NativeAdRule
import androidx.annotation.DrawableRes
import ads.AdCallback
import id.AdsHolder

abstract class NativeAdManager : NativeAdController {

    val rules = SparseArray<NativeAdRule>()

    /**
     * Without a rule for id, the container is left untouched.
     */
    override fun populate(id: Int, viewGroup: ViewGroup) {
        rules[id]?.attachContainer(viewGroup)
    }

    /**
     * IntRange on loadAmount is only a lint check. The value reaches the rule unchecked at runtime.
     */
    override fun load(
        context: Context,
        id: Int,
        source: Int,
        @IntRange(from = 1, to = 5) loadAmount: Int,
        scenario: String,
        adChoicesPlacement: Int,
        adListener: AdCallback?,
    ) {
        rules[id]?.loadAdWithRetry(context, source, loadAmount, scenario, adChoicesPlacement, adListener)
            ?: adListener?.onAdFailed("NativeAd $id not exit")
    }

    override fun bindAdView(
        id: Int,
        adsHolder: AdsHolder,
        nativeAdView: View,
    ): Boolean {
        return rules[id]?.bindAdView(adsHolder, nativeAdView) ?: false
    }

    override fun show(
        context: Context,
        id: Int,
        source: Int,
        viewGroup: ViewGroup,
        scenario: String,
        adChoicesPlacement: Int,
        @DrawableRes closeIconRes: Int,
        adListener: AdCallback?,
    ) {
        // closeIconRes is passed ahead of adChoicesPlacement, the reverse of this method's
        // parameter order. A missing rule reports an error instead of loading.
        rules[id]?.loadAd(
            context,
            source,
            viewGroup,
            scenario,
            closeIconRes,
            adChoicesPlacement,
            adListener
        ) ?: adListener?.onAdFailed("NativeAd $id not exit")
    }

    /**
     * Rules are cleared but stay registered under their ids.
     */
    override fun release() {
        for (i in 0 until rules.size()) {
            rules.valueAt(i).clear()
        }
    }
}
