package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * A value handed from any thread to the observers on the main thread (the share transfer's
 * "finished" signal).
 */
class IntegerSignal<T> : MutableLiveData<T>() {

    fun emit(value: T) = postValue(value)

    fun signal(value: T) = postValue(value)

    fun observeEvent(owner: LifecycleOwner, block: (T) -> Unit) = observe(owner) { block(it) }
}
