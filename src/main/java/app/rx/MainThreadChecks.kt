/*
 * Guards Rx sources that must run on the main thread. When called from another looper, it
 * completes the observer's subscribe-then-error handshake itself and returns false, so the caller
 * should stop subscribing.
 */
package app.rx

import android.os.Looper

import androidx.annotation.RestrictTo

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions

internal object MainThreadChecks {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            // Under the Observer contract onSubscribe must come before onError; this disposable
            // does nothing because no work was started.
            observer.onSubscribe(Disposable.fromRunnable(Functions.EMPTY_RUNNABLE))
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
