package promotion.module

import android.app.Activity
import android.util.SparseArray
import promotion.ads.manager.RuleProvider

/**
 * A module whose rule providers are kept by ad type; registerProviders fills them.
 */
abstract class BaseModule : ModuleInitializer {

    val providers = SparseArray<RuleProvider>()

    abstract fun registerProviders()

    override fun provider(type: Int): RuleProvider? = providers[type]

    override fun activities(): List<Class<out Activity>> = emptyList()
}
