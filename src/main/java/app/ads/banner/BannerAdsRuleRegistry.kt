/*
 * Builds the banner ad manager that maps ad-type codes to rules: 200 to the adaptive rule and 205
 * to the collapsible rule, matching each rule's getAdType.
 */
package app.ads.banner

import promotion.ads.manager.BannerAdManager
import promotion.ads.manager.RuleProvider

class BannerAdsRuleRegistry : BannerAdManager() {

    override fun registerRules() {
        rules.apply {
            put(200, AdaptiveBannerAdsRule())
            put(205, CollapsibleBannerAdsRule())
        }
    }

    class RegistryBuilder{
        /**
         * registerRules runs before the provider is returned, so rules is already filled when any
         * caller gets it.
         */
        fun build(): RuleProvider{
            val registry = BannerAdsRuleRegistry()
            registry.registerRules()
            return registry
        }
    }
    companion object {
        fun createBuilder(): RegistryBuilder {
            return RegistryBuilder()
        }
    }
}
