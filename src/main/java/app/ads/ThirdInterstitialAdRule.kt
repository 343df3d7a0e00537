package app.ads

import android.content.Context

class ThirdInterstitialAdRule : AdMobInterstitialRule() {
    private val simpleName = ThirdInterstitialAdRule::class.java.simpleName

    /**
     * Matches this rule's key in AdRuleRegistry.initRules.
     */
    override fun getAdType(): Int = 103

    override val tag: String get() = simpleName

    /**
     * adCategory fills getAdString's adType slot; the fixed number fills its adCategory slot.
     */
    override fun getCommonAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5325)
    }

    override fun getHighAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5326)
    }

    override fun getLowAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5324)
    }
}
