package app.common2

object EventBusHelper {

    /**
     * register runs only if isRegistered is false; unregister runs only if it is true.
     */
    fun register(subscriber: Any) {
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber)
        }
    }
}
