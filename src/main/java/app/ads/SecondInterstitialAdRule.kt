package app.ads

import android.content.Context

class SecondInterstitialAdRule : AdMobInterstitialRule() {

    private val simpleName = SecondInterstitialAdRule::class.java.simpleName

    /**
     * Matches this rule's key in AdRuleRegistry.initRules.
     */
    override fun getAdType(): Int = 102

    override val tag: String get() = simpleName

    /**
     * adCategory fills getAdString's adType slot; the fixed number fills its adCategory slot.
     */
    override fun getCommonAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5322)
    }

    override fun getHighAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5323)
    }

    override fun getLowAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5321)
    }
}
