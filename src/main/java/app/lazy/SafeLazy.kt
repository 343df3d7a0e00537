package app.lazy

// Thread-safe lazy holder: the creator runs at most once and is released afterwards.
open class SafeLazy<T>(creator: Function0<out T>) {

    @Volatile
    private var value: T? = null
    private var initializer: Function0<out T>? = creator

    fun getValue(): T {
        value?.let {
            return it
        }
        // Re-checked under the lock so a thread that lost the race returns the stored value
        // instead of creating a second one.
        synchronized(this) {
            value?.let {
                return it
            }
            val initializerVal = initializer!!
            val newValue = initializerVal.invoke()
            value = newValue
            initializer = null
            return newValue
        }
    }
}
