/*
 * Backs the state store with a BehaviorSubject seeded with defaultState, so subscribers receive
 * the latest state first; serializing it keeps concurrent onNext calls ordered.
 */
package com.fenvaro.p2plib.core

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Create a default implementation of [Stateable]
 */
fun <State : Any> createStateable(defaultState: State): Stateable<State> {
    return object : Stateable<State> {
        private val store: Subject<State> = BehaviorSubject.createDefault(defaultState).toSerialized()

        override fun getStateStore(): Subject<State> {
            return store
        }
    }

}
