/*
 * Strings are read and written in the "cache" preferences file, apart from SpUtils' default file.
 * getString gives null for a key never stored.
 */
package utils

import com.blankj.utilcode.util.SPUtils

/** Copies of server replies kept to show at once on the next start (a separate preferences file). */
object CacheUtils {
    private fun store() = SPUtils.getInstance("cache")

    @JvmStatic
    fun getString(key: String): String? = store().getString(key, null)

    @JvmStatic
    fun put(key: String, value: String?) = store().put(key, value)
}
