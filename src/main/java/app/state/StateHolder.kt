/*
 * Keeps a state in an AtomicReference. Assigning value calls onStateChanging with the new state
 * before storing it, and only when the new state differs from the current one by equals.
 */
package app.state

import java.util.concurrent.atomic.AtomicReference

interface StateHolder<State> {

    // 状态containter
    val state: AtomicReference<State>

    var value: State
        get() = state.get()
        set(stateChanging) {
            if (stateChanging != state.get()) {
                onStateChanging(stateChanging)
                this.state.set(stateChanging)
            }
        }

    /**
     * 状态变更前
     * */
    fun onStateChanging(stateChanging: State) {

    }
}
