package com.fenvaro.p2plib.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Single

/**
 * 具有状态的事物。提供了响应式接口
 */
interface Stateable<State : Any> {

    /**
     * Called again on every read and update, so it must return the same subject each time;
     * otherwise updates go to a store that observers never see.
     */
    fun getStateStore(): Subject<State>

    /**
     * 得到当前的状态
     */
    fun observeState(): Observable<State> {
        return getStateStore()
    }

    /**
     * Applies [newState] to the current state and publishes the result to the state store.
     */
    fun updateStateSingle(newState: (State) -> State): Single<State> {
        // newState receives the current state and must return a non-null State, which is then
        // published through onNext.
        val store = getStateStore()
        return store.firstOrError()
            .map {
                synchronized(store) {
                    val current = store.firstOrError().blockingGet()
                    newState(current).also { state -> store.onNext(state) }
                }
            }
    }

    fun updateStateCompletable(newState: (State) -> State): Completable {
        return updateStateSingle(newState)
            .ignoreElement()
    }

    /**
     * Calls [handler] on the main dispatcher for each emitted state.
     */
    fun CoroutineScope.render(
        handler: suspend (State) -> Unit
    ): Completable {
        // handler runs inside withContext(Dispatchers.Main), so it may touch UI objects.
        return observeState()
            .distinctUntilChanged()
            .flatMapCompletable { state -> rxCompletable { withContext(Dispatchers.Main) { handler(state) } } }
    }

    /**
     * Like [render], but maps each state with [mapper] before calling [handler].
     */
    fun <T : Any> CoroutineScope.renderMapped(
        mapper: (State) -> T,
        handler: suspend (T) -> Unit
    ): Completable {
        return observeState()
            .map(mapper)
            .distinctUntilChanged()
            .flatMapCompletable { state -> rxCompletable { withContext(Dispatchers.Main) { handler(state) } } }
    }
}
