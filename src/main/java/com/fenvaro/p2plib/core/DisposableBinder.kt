package com.fenvaro.p2plib.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import qs.p0_2
import qs.v_2

/**
 * Subscribes reactive sources while ignoring their results and errors, and keeps the
 * resulting disposables in [getDisposables].
 */
interface DisposableBinder {
    /**
     * Every bind* extension passes its subscription's disposable to this object, so it should be
     * the same instance on each call.
     */
    fun getDisposables(): io.reactivex.rxjava3.disposables.a_2

    fun <T : Any> v_2<T>.bindMaybe() {
        getDisposables().b(
            T1(
                BinderDefaultImpls.NoOpValueConsumer,
                BinderDefaultImpls.SwallowThrowableConsumer,
                {}
            )
        )
    }

    fun Completable.bindCompletable() {
        // Completion is ignored and any Throwable is dropped by IgnoreErrorConsumer, so a failed
        // Completable ends silently.
        getDisposables().b(X0({}, BinderDefaultImpls.IgnoreErrorConsumer))
    }

    fun <T : Any> Observable<T>.bindObservable() {
        getDisposables().b(
            n6(
                BinderDefaultImpls.NoOpConsumer,
                BinderDefaultImpls.NoOpErrorConsumer,
                {}
            )
        )
    }

    fun <T : Any> p0_2<T>.bindSingle() {
        getDisposables().b(
            L1(
                BinderDefaultImpls.NoOpItemConsumer,
                BinderDefaultImpls.SwallowErrorConsumer
            )
        )
    }


    /**
     * No-op callbacks used when subscribing.
     */
    object BinderDefaultImpls {
        /**
         * Each consumer is a stateless singleton shared by every binding; all ignore their
         * argument, so they are interchangeable.
         */
        object IgnoreErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {}
        }

        object NoOpErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
            }
        }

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
