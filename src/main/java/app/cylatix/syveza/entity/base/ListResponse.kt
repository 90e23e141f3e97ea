package app.cylatix.syveza.entity.base

/** One page of a list, and whether more pages follow. */
class ListResponse<T> {
    var list: MutableList<T>? = null
    var hasMore: Boolean? = null
}
