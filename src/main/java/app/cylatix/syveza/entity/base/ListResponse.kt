/*
 * Holds one paged result; hasMore stays null when the reply does not send it, which is distinct
 * from false.
 */
package app.cylatix.syveza.entity.base

/** One page of a list, and whether more pages follow. */
class ListResponse<T> {
    var list: MutableList<T>? = null
    var hasMore: Boolean? = null
    /** The number of items of all pages. */
    var total: Int = 0
}
