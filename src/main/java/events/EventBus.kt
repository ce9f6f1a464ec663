package events

import org.greenrobot.eventbus.EventBus as GreenEventBus

/**
 * The app's event bus: greenrobot's default bus. Subscribers receive the events they declare with
 * org.greenrobot.eventbus.Subscribe.
 */
object EventBus {
    private val bus: GreenEventBus get() = GreenEventBus.getDefault()

    fun post(event: Any) = bus.post(event)

    /**
     * A subscriber registered already is left as it is.
     */
    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) = bus.unregister(subscriber)
}
