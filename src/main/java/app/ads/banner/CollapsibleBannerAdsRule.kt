/*
 * Configures the shared banner flow for collapsible banners: sizing matches the adaptive rule, but
 * each request carries an AdMob extra asking for a banner that collapses from the bottom. Its
 * three tiers use scenes 4328, 4329 and 4327. It reports type 205 and, being open, can be
 * subclassed.
 */
package app.ads.banner

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

open class CollapsibleBannerAdsRule : BaseAdMobBannerRule() {
    private val ruleTag = CollapsibleBannerAdsRule::class.java.simpleName

    override val tag: String
        get() = ruleTag

    /**
     * If scene 4328 has no unit id, prepareAdView retries with 4319, the adaptive rule's common
     * scene; 4329 falls back to 4320 and 4327 to 4318.
     */
    override fun getCommonAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context,adView, index, 4328)
    }

    override fun getHighAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context, adView, index, 4329)
    }

    override fun getLowAdUnit(context: Context, adView: View, index: Int): Pair<String, View> {
        return prepareAdView(context, adView, index,4327)
    }

    override fun buildAdRequest(): AdRequest {
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
    }

    override fun getAdSize(context: Context, width: Int): AdSize {
        val adWidth = if (width == Int.MIN_VALUE) {
            val displayMetrics = context.resources.displayMetrics
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        } else {
            width
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    override fun getAdType(): Int {
        return 205
    }
}
