/*
 * Defines the ads module for the promotion module system. initialize starts AdMob for the given
 * context. registerProviders fills the providers map with four rule registries under keys 0 to 3,
 * and provider answers type 4 with a shared app-open controller. Factory.build calls
 * registerProviders before returning the module, so the map is filled before any lookup.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.ads.AdRuleRegistry
import app.ads.banner.BannerAdsRuleRegistry
import app.ads.rewarded.RewardedAdsRuleRegistry
import com.fenvaro.promotion.ads.admob.ext.initAdmobAds
import com.google.android.gms.ads.AdActivity
import promotion.module.BaseModule
import promotion.module.ModuleInitializer
import promotion.ads.manager.AppOpenAdController
import promotion.ads.manager.RuleProvider
import promotion.ads.RuleRegistry
import promotion.appopen.AppOpenAdManagerImpl

class AdsModule : BaseModule() {

    companion object {

        /**
         * Created once when the companion is first loaded and shared by every AdsModule instance.
         * The cast throws ClassCastException if the factory returns another type.
         */
        private val engine = AppOpenAdManagerImpl.Factory().create() as AppOpenAdController

        /**
         * Create a new [Factory] for [AdsModule].
         */
        @JvmStatic
        fun create() = Factory()
    }

    override fun id(): Int = 4628

    override fun initialize(context: Context) {
        context.initAdmobAds()
    }

    override fun provider(type: Int): RuleProvider? {
        // Type 4 never reaches the providers map, so it always returns this same engine. Every
        // other type falls through to the base lookup.
        if (type == 4) {
            return engine
        }
        return super.provider(type)
    }

    override fun registerProviders() {
        providers.run {
            put(0, BannerAdsRuleRegistry.RegistryBuilder().build())
            put(1, AdRuleRegistry.RegistryCreator().create())
            put(2, RuleRegistry.RegistryFactory().createRegistry())
            put(3, RewardedAdsRuleRegistry.RegistryBuilder().buildRegistry())
        }
    }

    override fun activities(): List<Class<out Activity>> = listOf(
        AdActivity::class.java,
    )

    class Factory {
        fun build(): ModuleInitializer = AdsModule().also { mod ->
            mod.registerProviders()
        }
    }
}
