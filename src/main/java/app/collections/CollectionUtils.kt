/*
 * Two collection helpers: one merges a new collection into an existing one as an insertion-ordered
 * set, the other builds a SmartList holding only the non-null, non-empty member scopes.
 */
package app.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

fun <T> mergeCollections(existing: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return existing
    if (existing == null) return collection

    // A LinkedHashSet argument is changed in place and returned, while any other type is first
    // copied into a new LinkedHashSet, so duplicates collapse; for example, [a, b] merged with [b,
    // c] gives [a, b, c].
    return when (existing) {
        is LinkedHashSet<T> -> existing.apply { addAll(collection) }
        else -> LinkedHashSet<T>(existing).apply { addAll(collection) }
    }
}

/**
 * Drops nulls and the MemberScope.Empty instance, compared by identity.
 */
fun filterNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
