/*
 * Builds the interstitial manager by mapping keys 100, 102 and 103 to the three AdMob rules, whose
 * getAdType values match those keys. Callers use RegistryCreatorFactory.create().create(), which
 * fills the rules map before returning the registry as a RuleProvider.
 */
package app.ads

import promotion.ads.manager.InterstitialAdManager
import promotion.ads.manager.RuleProvider

class AdRuleRegistry : InterstitialAdManager() {

    override fun registerRules() {
        this.rules.put(100, FirstInterstitialAdRule())
        this.rules.put(102, SecondInterstitialAdRule())
        this.rules.put(103, ThirdInterstitialAdRule())
    }

    companion object RegistryCreatorFactory {
        fun create(): RegistryCreator {
            return RegistryCreator()
        }
    }

    class RegistryCreator {
        fun create(): RuleProvider {
            val registry = AdRuleRegistry()
            registry.registerRules()
            return registry
        }
    }


}
