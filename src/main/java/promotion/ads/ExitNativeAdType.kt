/*
 * Native ad rule that takes its high, common and low ad unit ids from getAppString using fixed
 * numbers. It always inflates the exit layout, whatever ratio is given, and reports 308 as its ad
 * type.
 */
package promotion.ads

import android.content.Context
import com.fenvaro.promotion.ads.admob.R

class ExitNativeAdType : BaseNativeAdsRule() {
    override val tag: String = ExitNativeAdType::class.java.simpleName

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6319)
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6320)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return getAppString(context, index, 6318)
    }

    override fun getLayoutResId(ratio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_exit_type
    }

    override fun getAdType(): Int {
        return AD_TYPE
    }

    companion object {
        const val AD_TYPE: Int = 308
    }
}
