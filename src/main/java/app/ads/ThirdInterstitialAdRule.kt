/*
 * Provides the AdMob interstitial rule registered under 103, the same value getAdType returns. Its
 * common, high and low tiers resolve their ad unit ids through getAdString, each with a distinct
 * fixed type number, and tag is the class's simple name.
 */
package app.ads

import android.content.Context

class ThirdInterstitialAdRule : AdMobInterstitialRule() {
    private val simpleName = ThirdInterstitialAdRule::class.java.simpleName

    override fun getAdType(): Int = 103

    override val tag: String get() = simpleName

    /**
     * The fixed number picks this tier's key.
     */
    override fun getCommonAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5325)
    }

    override fun getHighAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5326)
    }

    override fun getLowAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5324)
    }
}
