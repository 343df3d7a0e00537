/*
 * Native ad rule for a full-screen ad. All three ad unit ids come from one fixed number, and it
 * reports 306 as its ad type. Unlike the other types shown, it overrides the media aspect ratio,
 * picks between two layouts by ratio and sizes the container to fill its parent.
 */
package promotion.ads

import android.content.Context
import android.view.ViewGroup
import com.fenvaro.promotion.ads.admob.R

class FullscreenNativeAdType : BaseNativeAdsRule() {
    override val tag: String = FullscreenNativeAdType::class.java.simpleName

    override fun getHighAdUnitId(context: Context, index: Int): String {
        return this.getAppString(context, index, 6327)
    }

    override fun getCommonAdUnitId(context: Context, index: Int): String {
        return this.getAppString(context, index, 6327)
    }

    override fun getLowAdUnitId(context: Context, index: Int): String {
        return this.getAppString(context, index, 6327)
    }

    override fun getMediaAspectRatio(): Int {
        return 1
    }

    /**
     * A ratio of 1 or more, or exactly 0, picks the first layout; for example, 1.5 and 0 choose
     * type_1 while 0.75 chooses type_2.
     */
    override fun getLayoutResId(ratio: Float): Int {
        return if (ratio >= 1f || ratio == 0f) R.layout.promotion_ads_layout_native_content_fullscreen_type_1
        else R.layout.promotion_ads_layout_native_content_fullscreen_type_2
    }

    /**
     * Fills the parent in both directions, unlike the inherited layout parameters used by the
     * other ad types.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun getAdType(): Int {
        return AD_TYPE
    }

    companion object {
        const val AD_TYPE: Int = 306
    }
}
