/*
 * Provides the AdMob interstitial rule that AdRuleRegistry registers under 102, matching its
 * getAdType. Each of its three tiers resolves its ad unit id through getAdString with its own
 * fixed type number, and tag returns the class's simple name.
 */
package app.ads

import android.content.Context

class SecondInterstitialAdRule : AdMobInterstitialRule() {

    private val simpleName = SecondInterstitialAdRule::class.java.simpleName

    override fun getAdType(): Int = 102

    override val tag: String get() = simpleName

    /**
     * The fixed number picks this tier's key.
     */
    override fun getCommonAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5322)
    }

    override fun getHighAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5323)
    }

    override fun getLowAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5321)
    }
}
