/*
 * Strings are kept in the "gift_cache" preferences file, which is looked up again on each access.
 * getString gives null for an unknown key.
 */
package utils

import com.blankj.utilcode.util.SPUtils

/** Replies kept between runs, so the gift panel fills before the server answers. */
object GiftCache {
    private val store get() = SPUtils.getInstance("gift_cache")

    @JvmStatic
    fun getString(key: String): String? = store.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = store.put(key, value)
}
