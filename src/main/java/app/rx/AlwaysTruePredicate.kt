/*
 * Provides one shared instance that serves both as an RxJava predicate accepting any item and as a
 * supplier of true, so callers avoid new allocations.
 */
package app.rx

import androidx.annotation.RestrictTo

import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Supplier

/**
 * An internal-only API predicate that always returns true.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class AlwaysTruePredicate : Supplier<Boolean>, Predicate<Any> {
    companion object {
        /**
         * Exposed as a static field to Java callers instead of through a companion getter.
         */
        @JvmField
        val ALWAYS_TRUE = AlwaysTruePredicate()
    }

    override fun test(ignored: Any): Boolean {
        return true
    }

    override fun get(): Boolean {
        return true
    }
}
