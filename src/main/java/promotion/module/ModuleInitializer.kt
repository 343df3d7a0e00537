package promotion.module

import android.app.Activity
import android.content.Context
import promotion.ads.manager.RuleProvider

/**
 * A feature module the application registers: its id, its start-up work, the rule provider it
 * serves for an ad type, and the activities it brings.
 */
interface ModuleInitializer {
    fun id(): Int
    fun initialize(context: Context)
    fun provider(type: Int): RuleProvider?
    fun activities(): List<Class<out Activity>>
}
