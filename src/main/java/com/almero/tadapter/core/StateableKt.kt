/*
 * Builds a Stateable backed by a serialized BehaviorSubject seeded with the default, so each new
 * subscriber first receives the latest state and emissions from several threads are serialized;
 * getObservable returns that same subject.
 */
package com.almero.tadapter.core

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

fun <State : Any> createState(defaultState: State): Stateable<State> = object : Stateable<State> {
    private val stateSubject: Subject<State> = BehaviorSubject.createDefault<State>(defaultState)
        .toSerialized()

    override fun getSubject(): Subject<State> = stateSubject

    override fun getObservable(): Observable<State> = getSubject()
}
