/*
 * Every call looks up the default SPUtils instance, so no state is kept here. getString gives null
 * for a key never stored.
 */
package utils

import com.blankj.utilcode.util.SPUtils

/**
 * The app's key-value store (the default shared preferences file).
 */
object SpUtils {
    @JvmStatic
    fun put(key: String, value: String?) = SPUtils.getInstance().put(key, value)

    @JvmStatic
    fun getString(key: String): String? = SPUtils.getInstance().getString(key, null)

    @JvmStatic
    fun remove(key: String) = SPUtils.getInstance().remove(key)
}
