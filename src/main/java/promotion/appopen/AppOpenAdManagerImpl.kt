/*
 * Builds an AppOpenAdManager whose rules map holds one AppOpenAdRule under key 500, the same value
 * AppOpenAdRule.getAdType() returns. Factory.create() calls registerRules() right after
 * construction, so managers obtained through it already have the rule registered.
 */
package promotion.appopen

import promotion.ads.manager.AppOpenAdManager
import promotion.ads.manager.RuleProvider

/**
 * AppOpen 广告管理器实现，配置具体广告类型与加载规则。
 */
class AppOpenAdManagerImpl : AppOpenAdManager() {

    class Factory {

        fun create(): RuleProvider {
            return AppOpenAdManagerImpl().apply {
                registerRules()
            }
        }
    }

    override fun registerRules() {
        rules[500] = AppOpenAdRule()
    }

    companion object {
        fun createFactory() = Factory()
    }
}
