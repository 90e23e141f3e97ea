/*
 * Sends each posted event to every registered receiver on the main looper, whatever thread posts
 * it. unregister matches by reference, so it needs the same lambda instance that was registered.
 */
package event

import android.os.Handler
import android.os.Looper
import com.base.common.util.event.Event

/**
 * The app's event bus: every event posted reaches each registered receiver on the main thread.
 */
object EventBus {
    private val receivers = mutableListOf<(Event<*>) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun register(receiver: (Event<*>) -> Unit) {
        receivers.add(receiver)
    }

    @JvmStatic
    fun unregister(receiver: (Event<*>) -> Unit) {
        receivers.remove(receiver)
    }

    @JvmStatic
    fun post(event: Event<*>) {
        // The list is copied when the message runs, so a receiver that registers or unregisters
        // during delivery leaves this loop unchanged.
        main.post { receivers.toList().forEach { it(event) } }
    }
}
