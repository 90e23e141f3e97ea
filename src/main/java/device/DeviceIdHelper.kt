/*
 * Returns the string stored under device_id in SPUtils. If none is stored, it makes a UUID, stores
 * it and returns it, so later calls get the same value.
 */
package device

import com.blankj.utilcode.util.SPUtils
import java.util.UUID

/**
 * A random id made once per install and kept: the device the server's device login knows.
 */
object DeviceIdHelper {
    private const val KEY = "device_id"

    @JvmStatic
    fun getDeviceId(): String {
        val sp = SPUtils.getInstance()
        return sp.getString(KEY, null) ?: UUID.randomUUID().toString().also { sp.put(KEY, it) }
    }
}
