/*
 * Configures the shared native-ad flow for a medium layout: which layout to inflate, the three ad
 * unit IDs read through getAppString, the log tag, and ad type 301, the key under which
 * RuleRegistry stores this rule.
 */
package promotion.ads

import android.content.Context
import com.fenvaro.promotion.ads.admob.R

/**
 * Medium ad rule variant 1 - medium layout type 1
 */
class MediumType1Rule : BaseNativeAdsRule() {

    private val className = MediumType1Rule::class.java.simpleName

    /**
     * The aspect ratio is ignored, so every ad gets this one layout.
     */
    override fun getLayoutResId(mediaAspectRatio: Float): Int {
        return R.layout.promotion_ads_layout_native_content_medium_type_1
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

    override fun getAdType(): Int = 301
}
