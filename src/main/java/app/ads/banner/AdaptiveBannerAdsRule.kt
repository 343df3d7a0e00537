/*
 * Configures the shared banner flow for anchored adaptive banners sized for the current
 * orientation. Each of its three unit tiers resolves a unit id through prepareAdView with its own
 * scene number. It reports type 200, the key the registry files it under.
 */
package app.ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize

class AdaptiveBannerAdsRule : BaseAdMobBannerRule() {
    private val ruleTag = AdaptiveBannerAdsRule::class.java.simpleName

    override val tag: String get() = ruleTag

    override fun getCommonAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context, adView, index, 4319)
    }

    override fun getHighAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context, adView, index, 4320)
    }

    override fun getLowAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context, adView, index, 4318)
    }

    override fun getAdSize(context: Context, width: Int): AdSize {
        // Int.MIN_VALUE, the default, means use the screen width in dp; for example, 1080 px at
        // density 2.625 gives 411.
        val adWidth = if (width == Int.MIN_VALUE) {
            val displayMetrics = context.resources.displayMetrics
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        } else {
            width
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    override fun getAdType(): Int {
        return 200
    }
}
