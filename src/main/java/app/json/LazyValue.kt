/*
 * Creates a value once, from the argument of the first get, using a volatile field and
 * double-checked locking, and then drops the creator.
 */
package app.json

open class LazyValue<T, A>(creator: Function1<in A, out T>) {

    @JvmField
    var creator: Function1<in A, out T>? = creator

    @Volatile
    @JvmField
    var value: T? = null

    fun get(o: A): T {
        return this.value ?: synchronized(this) {
            this.value ?: run {
                val created = creator!!.invoke(o)
                value = created
                creator = null
                created
            }
        }
    }
}
