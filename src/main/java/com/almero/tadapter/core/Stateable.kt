package com.almero.tadapter.core

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

/**
 * A thing with a state: the subject that holds it and the stream to watch it.
 */
interface Stateable<State : Any> {
    fun getSubject(): Subject<State>
    fun getObservable(): Observable<State>
}
