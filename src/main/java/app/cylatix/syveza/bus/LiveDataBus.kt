package app.cylatix.syveza.bus

import androidx.lifecycle.MutableLiveData

/**
 * Named channels between screens: one live value per key, observed with a lifecycle.
 */
object LiveDataBus {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @JvmStatic
    fun with(key: String): MutableLiveData<Any?> = channels.getOrPut(key) { MutableLiveData() }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    /** Drops every channel with its last value (a new user's session starts with none). */
    @JvmStatic
    fun clear() = channels.clear()

    /** Drops the channel with its last value: an observer that comes later gets only what is posted after. */
    @JvmStatic
    fun remove(key: String) = channels.remove(key)
}
