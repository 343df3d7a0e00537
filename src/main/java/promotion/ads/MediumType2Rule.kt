/*
 * Same configuration as MediumType1Rule, including the same three ad unit ID lookups, but with its
 * own layout and ad type 302, the key under which RuleRegistry stores this rule.
 */
package promotion.ads

import android.content.Context
import com.fenvaro.promotion.ads.admob.R

/**
 * Medium ad rule variant 2 - medium layout type 2
 */
class MediumType2Rule : BaseNativeAdsRule() {

    private val className = MediumType2Rule::class.java.simpleName

    /**
     * The aspect ratio is ignored, so every ad gets this one layout.
     */
    override fun getLayoutResId(mediaAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_medium_type_2
    }

    override fun getCommonAdUnitId(context: Context, source: Int): String {
        return getAppString(context, source, 6319)
    }

    override fun getHighAdUnitId(context: Context, source: Int): String {
        return getAppString(context, source, 6320)
    }

    override fun getLowAdUnitId(context: Context, source: Int): String {
        return getAppString(context, source, 6318)
    }

    override val tag: String get() = className

    override fun getAdType(): Int = 302
}
