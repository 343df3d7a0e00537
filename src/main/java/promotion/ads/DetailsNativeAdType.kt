/*
 * Native ad rule that takes its high, common and low ad unit ids from getAppString using fixed
 * numbers. It always inflates the details layout, whatever ratio is given, and reports 303 as its
 * ad type.
 */
package promotion.ads

import android.content.Context
import com.fenvaro.promotion.ads.admob.R

class DetailsNativeAdType : BaseNativeAdsRule() {
    override val tag: String = DetailsNativeAdType::class.java.simpleName

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6322)
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6323)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6321)
    }

    override fun getLayoutResId(ratio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_details_type
    }

    override fun getAdType(): Int {
        return AD_TYPE
    }

    companion object {
        const val AD_TYPE: Int = 303
    }
}
