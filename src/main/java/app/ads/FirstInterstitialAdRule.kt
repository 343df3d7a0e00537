/*
 * Provides the AdMob interstitial rule for ad type 100, the key AdRuleRegistry stores it under.
 * Its common, high and low ad unit ids each come from getAdString with a different fixed type
 * number, and tag reports the class's simple name.
 */
package app.ads

import android.content.Context

class FirstInterstitialAdRule : AdMobInterstitialRule() {

    private val simpleName = FirstInterstitialAdRule::class.java.simpleName

    override fun getAdType(): Int = 100

    override val tag: String get() = simpleName

    override fun getCommonAdUnitId(context: Context, source: Int): String {
        // The fixed number picks this tier's key.
        return getAdString(context, source, 5319)
    }

    override fun getHighAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5320)
    }

    override fun getLowAdUnitId(context: Context, source: Int): String {
        return getAdString(context, source, 5318)
    }
}
