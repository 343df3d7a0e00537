/*
 * Subscribes Maybe, Completable, Observable and Single sources with callbacks that drop every
 * value and error, and adds each returned disposable to the composite from getDisposables.
 * Disposing or clearing that composite then cancels all bound sources at once. Because an error
 * callback is always passed, failures never reach RxJava's global error handler as undelivered
 * errors.
 */
package com.fenvaro.p2plib.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subscribes reactive sources while ignoring their results and errors, and keeps the
 * resulting disposables in [getDisposables].
 */
interface DisposableBinder {
    /**
     * Should return the same composite on each call, because the bind methods add to whatever it
     * returns; a disposable added to an already disposed composite is disposed at once.
     */
    fun getDisposables(): CompositeDisposable

    /**
     * The empty third callback handles a Maybe that completes without a value.
     */
    fun <T : Any> Maybe<T>.bindMaybe() {
        getDisposables().add(
            subscribe(
                BinderDefaultImpls.NoOpValueConsumer,
                BinderDefaultImpls.SwallowThrowableConsumer,
                {}
            )
        )
    }

    fun Completable.bindCompletable() {
        getDisposables().add(subscribe({}, BinderDefaultImpls.IgnoreErrorConsumer))
    }

    fun <T : Any> Observable<T>.bindObservable() {
        getDisposables().add(
            subscribe(
                BinderDefaultImpls.NoOpConsumer,
                BinderDefaultImpls.NoOpErrorConsumer,
                {}
            )
        )
    }

    /**
     * A Single ends with either a value or an error, so no completion callback is passed.
     */
    fun <T : Any> Single<T>.bindSingle() {
        getDisposables().add(
            subscribe(
                BinderDefaultImpls.NoOpItemConsumer,
                BinderDefaultImpls.SwallowErrorConsumer
            )
        )
    }


    /**
     * No-op callbacks used when subscribing.
     */
    object BinderDefaultImpls {
        object IgnoreErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {}
        }

        object NoOpErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
            }
        }

        /**
         * Typed as Consumer of Any, it fits every element type because subscribe accepts a
         * consumer of a supertype.
         */
        object NoOpConsumer : Consumer<Any> {
            override fun accept(t: Any) {
            }
        }

        object SwallowErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
            }
        }

        object NoOpItemConsumer : Consumer<Any> {
            override fun accept(t: Any) {
            }
        }

        object SwallowThrowableConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
            }

        }

        object NoOpValueConsumer : Consumer<Any> {
            override fun accept(t: Any) {
            }
        }
    }
}
