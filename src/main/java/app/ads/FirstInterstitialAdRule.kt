package app.ads

import android.content.Context

class FirstInterstitialAdRule : AdMobInterstitialRule() {

    private val simpleName = FirstInterstitialAdRule::class.java.simpleName

    /**
     * Matches this rule's key in AdRuleRegistry.initRules.
     */
    override fun getAdType(): Int = 100

    override val tag: String get() = simpleName

    override fun getCommonAdUnitId(context: Context, adCategory: Int): String {
        // adCategory fills getAdString's adType slot; the fixed number fills its adCategory slot.
        return getAdString(context, adCategory, 5319)
    }

    override fun getHighAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5320)
    }

    override fun getLowAdUnitId(context: Context, adCategory: Int): String {
        return getAdString(context, adCategory, 5318)
    }
}
