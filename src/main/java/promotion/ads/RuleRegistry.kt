package promotion.ads

import promotion.ads.manager.NativeAdManager
import promotion.ads.manager.RuleProvider

/**
 * Ad type to rule class registry management.
 */
class RuleRegistry : NativeAdManager() {

    /**
     * Registers all rules to the registry.
     */
    override fun registerRules() {
        // Keys are ad types. 301 and 302 equal their rules' getAdType values, so keep each key in
        // step with its rule.
        rules[301] = MediumType1Rule()
        rules[302] = MediumType2Rule()
        rules[303] = DetailsNativeAdType()
        rules[304] = BannerNativeAdType()
        rules[308] = ExitNativeAdType()
        rules[305] = AdmobNativeAdRule()
        rules[306] = FullscreenNativeAdType()
    }

    /**
     * Factory class for creating RuleRegistry instances.
     */
    class RegistryFactory {
        fun createRegistry(): RuleProvider {
            // Registration runs before the provider is returned, so it already holds every rule
            // above.
            return RuleRegistry().apply { registerRules() }
        }
    }

    companion object {
        /**
         * Creates a RegistryFactory instance.
         * @return RegistryFactory
         */
        fun createFactory(): RegistryFactory {
            return RegistryFactory()
        }
    }
}
