package promotion.ads.manager

/**
 * A registry of ad rules of one ad type, keyed by ad id. registerRules fills it; release clears
 * every rule.
 */
interface RuleProvider {
    fun registerRules()

    fun release()
}
