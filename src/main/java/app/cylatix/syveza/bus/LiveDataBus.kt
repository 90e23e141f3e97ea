/*
 * Keeps one EventLiveData per key, made on first use and kept until clear. Both with forms return
 * that same object; the typed one only casts it. Values set through with(key) also reach observers
 * that start later, which then receive the last value.
 */
package app.cylatix.syveza.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Named channels between screens: one live value per key, observed with a lifecycle.
 */
object LiveDataBus {
    private val channels = HashMap<String, EventLiveData<Any?>>()

    @JvmStatic
    fun with(key: String): MutableLiveData<Any?> = channel(key)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    /** Posts an event: it reaches the observers there now, not one that starts later. */
    @JvmStatic
    fun push(key: String, value: Any?) = channel(key).push(value)

    private fun channel(key: String) = channels.getOrPut(key) { EventLiveData() }

    /** Drops every channel with its last value (a new user's session starts with none). */
    @JvmStatic
    fun clear() = channels.clear()
}

/**
 * A live value whose pushed values reach only the observers there when they come; a value set the plain way stays
 * for the observers that come later.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    /**
     * Counts every setValue, including the ones a push makes.
     */
    private var version = 0
    /**
     * The version of the last pushed value, or -1 until the first push.
     */
    private var pushed = -1
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun push(value: T) {
        setValue(value)
        pushed = version
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, fromNow(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(fromNow(observer))

    override fun removeObserver(observer: Observer<in T>) {
        wrappers.entries.removeIf { it.value === observer }
        val registered: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    private fun fromNow(observer: Observer<in T>): Observer<T> {
        val from = version
        // After registration, only the value current at that moment is skipped, and only when push
        // set it. E.g. after a push at version 3, a new observer skips 3 and receives 4.
        return Observer<T> { if (version != from || pushed != from) observer.onChanged(it) }.also { wrappers[observer] = it }
    }
}
