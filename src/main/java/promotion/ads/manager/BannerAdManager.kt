package promotion.ads.manager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import com.fenvaro.promotion.ads.rule.BannerAdRule
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import ads.AdCallback

abstract class BannerAdManager : BannerAdController {

    val rules = SparseArray<BannerAdRule>()

    override fun load(
        context: Context,
        id: Int,
        unitId: Int,
        viewGroup: ViewGroup,
        scenario: String,
        @LayoutRes layoutId: Int,
        @IdRes adViewId: Int,
        adSizeType: Int,
        adLoadListener: AdCallback?
    ) {
        // With no rule for id, the listener, if any, gets an error message instead of a load.
        rules[id]?.loadAd(context, unitId, viewGroup, scenario, layoutId, adViewId, adSizeType, adLoadListener)
            ?: adLoadListener?.onAdFailed("Banner $id not exit")
    }

    override fun show(id: Int, viewGroup: ViewGroup) {
        rules[id]?.renderAd(viewGroup)
    }

    /**
     * Rules are cleared, not removed, so their ids stay registered.
     */
    override fun release() {
        for (i in 0 until rules.size()) {
            rules.valueAt(i).clear()
        }
    }
}
