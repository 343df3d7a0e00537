/*
 * Forwards banner ad loading and rendering to a BannerAdRule keyed by integer id in rules. For a
 * missing id, show does nothing and load reports onAdFailed to the listener, if there is one.
 */
package promotion.ads.manager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import com.fenvaro.promotion.ads.rule.BannerAdRule
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import ads.AdCallback

abstract class BannerAdManager : BannerAdController {

    val rules = SparseArray<BannerAdRule>()

    override fun load(
        context: Context,
        id: Int,
        source: Int,
        viewGroup: ViewGroup,
        scenario: String,
        @ColorInt bgColor: Int,
        @DrawableRes iconRes: Int,
        iconPadding: Int,
        adLoadListener: AdCallback?
    ) {
        rules[id]?.loadAd(context, source, viewGroup, scenario, bgColor, iconRes, iconPadding, adLoadListener)
            ?: adLoadListener?.onAdFailed("Banner $id not exit")
    }

    override fun show(id: Int, viewGroup: ViewGroup) {
        rules[id]?.renderAd(viewGroup)
    }

    /**
     * Each rule is cleared in place; rules keeps its entries.
     */
    override fun release() {
        for (i in 0 until rules.size()) {
            rules.valueAt(i).clear()
        }
    }
}
