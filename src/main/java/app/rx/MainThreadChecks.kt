package app.rx

import android.os.Looper

import androidx.annotation.RestrictTo

import io.reactivex.rxjava3.disposables.c_2
import io.reactivex.rxjava3.internal.functions.Functions

import reactive.EventObserver

internal object MainThreadChecks {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun checkMainThread(observer: EventObserver<*>): Boolean {
        // A thread with no looper gets null here, which also fails the check.
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            // onSubscribe is sent first because observers expect it before any other signal.
            observer.onSubscribe(c_2.q0(Functions.b))
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
            return false
        }
        return true
    }
}
