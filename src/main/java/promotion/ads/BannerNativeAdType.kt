/*
 * Native ad rule that takes its high, common and low ad unit ids from getAppString using fixed
 * numbers. It always inflates the banner layout, whatever ratio is given, and reports 304 as its
 * ad type.
 */
package promotion.ads

import android.content.Context
import com.fenvaro.promotion.ads.admob.R

class BannerNativeAdType : BaseNativeAdsRule() {
    override val tag: String = BannerNativeAdType::class.java.simpleName

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6325)
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6326)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6324)
    }

    override fun getLayoutResId(ratio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_banner_type
    }

    override fun getAdType(): Int {
        return AD_TYPE
    }

    companion object {
        const val AD_TYPE: Int = 304
    }
}
