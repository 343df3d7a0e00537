/*
 * Orders levels by deprecationLevel first. On a tie, it returns 1 when this level is invisible and
 * the other is visible, and 0 otherwise.
 */
package util.priority

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal abstract class PrioritizedLevel : Comparable<PrioritizedLevel> {
    abstract val deprecationLevel: DeprecationLevelValue
    abstract val isVisible: Boolean
    override fun compareTo(other: PrioritizedLevel): Int {
        val compare: Int = deprecationLevel.compareTo(other.deprecationLevel)
        if (compare != 0) return compare
        return if (!isVisible && other.isVisible) 1 else compare
    }
}
