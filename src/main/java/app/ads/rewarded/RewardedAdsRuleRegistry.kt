package app.ads.rewarded

import promotion.ads.manager.RewardedAdManager
import promotion.ads.manager.RuleProvider

/**
 * The rewarded ad rules, keyed by their ad type.
 */
class RewardedAdsRuleRegistry : RewardedAdManager() {

    override fun registerRules() {
        rules.put(RewardedVideoAdRule.AD_TYPE, RewardedVideoAdRule())
    }

    class RegistryBuilder {
        fun buildRegistry(): RuleProvider = RewardedAdsRuleRegistry().apply { registerRules() }
    }
}
