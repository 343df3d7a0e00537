/*
 * Lazily builds one instance from the argument of the first getValue call. A volatile fast-path
 * read, then a recheck under the lock, lets only one thread run the creator. Arguments to later
 * calls are ignored, and the creator is cleared after use.
 */
package app.lifecycle

class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getValue(arg: A): T {
        val existing = instance
        if (existing != null) {
            return existing
        }

        return synchronized(this) {
            val current = instance
            if (current != null) {
                current
            } else {
                val created = creator!!(arg)
                instance = created
                creator = null
                created
            }
        }
    }
}
