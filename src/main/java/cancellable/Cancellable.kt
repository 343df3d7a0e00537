/*
 * Starts coroutines in cancellable mode and routes any exception thrown while starting them into a
 * given continuation. Each of the three startCoroutineCancellable variants wraps its start step in
 * runCancellable. runCancellable catches any Throwable from the block, resumes the continuation
 * with it as a failure, and then throws it again, so both the continuation and the caller see the
 * same exception.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package cancellable

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.resumeCancellableWith

fun Continuation<*>.resumeWithException(e: Throwable) {
	// The continuation is resumed before the rethrow, so it receives the failure even if the
	// caller drops the exception.
	resumeWith(Result.failure(e))
	throw e
}

inline fun runCancellable(continuation: Continuation<*>, block: () -> Unit) {
	try {
		block()
	} catch (e: Throwable) {
		continuation.resumeWithException(e)
	}
}


@kotlinx.coroutines.InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineCancellable(continuation: Continuation<T>) =
    runCancellable(continuation) {
	    // The new coroutine is intercepted before it is resumed with Unit, so its body first runs
	    // through the interceptor of the continuation's context.
	    createCoroutineUnintercepted(continuation).intercepted().resumeCancellableWith(Result.success(Unit))
    }

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
	receiver: R, completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)? = null
) = runCancellable(completion) {
	createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

/**
 * Resumes this already created coroutine; a failure resumes [continuation] with it and is rethrown.
 */
internal fun Continuation<Unit>.startCoroutineCancellable(continuation: Continuation<*>) =
        runCancellable(continuation) {
            // This variant creates nothing; it only intercepts and resumes a coroutine that
            // already exists.
            intercepted().resumeCancellableWith(Result.success(Unit))
        }
