/*
 * Lazily creates one instance from a creator function, meant to be subclassed by a companion
 * object that needs a constructor argument.
 */
package app.common

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    /**
     * Double-checked locking: the volatile read skips the lock once an instance exists, and arg is
     * used only on the first creation.
     */
    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                val created = creator!!.invoke(arg)
                instance = created
                created
            }
        }
    }

    /**
     * After clear, the next getInstance runs the kept creator again with its new argument.
     */
    fun clear() {
        instance = null
    }
}
