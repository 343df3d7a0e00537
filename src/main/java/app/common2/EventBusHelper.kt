package app.common2

object EventBusHelper {

    /**
     * v runs only if o is false; unregister runs A only if it is true.
     */
    fun register(subscriber: Any) {
        val bus = jy.c_2.f()
        if (!bus.o(subscriber)) {
            bus.v(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        val bus = jy.c_2.f()
        if (bus.o(subscriber)) {
            bus.A(subscriber)
        }
    }
}
