/*
 * A single shared holder whose only content is the constant key of the cached gift list, read as
 * getInstance().cache.
 */
package helper

/** Where the gift list is cached (see utils.GiftCache). */
class GiftCacheHolder private constructor() {
    /** The cache key of the gift list. */
    val cache = "gift_list"

    companion object {
        private val instance = GiftCacheHolder()

        @JvmStatic
        fun getInstance(): GiftCacheHolder = instance
    }
}
