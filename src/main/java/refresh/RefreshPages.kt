/*
 * Four outcomes are picked from whether this is the first page and whether it was the last.
 */
package refresh

import com.scwang.smart.refresh.layout.api.RefreshLayout

/** Ends the refresh (first page) or the load-more of a paged list, telling the layout whether more pages follow. */
fun RefreshLayout.finishPage(first: Boolean, success: Boolean, hasMore: Boolean?) {
    // last means the load succeeded and the server did not say more pages follow; a null hasMore
    // counts as no more. Example: first=true, success=true, hasMore=null ends the refresh with no
    // more data. A failed load never reaches the no-more state.
    val last = success && hasMore != true
    when {
        first && last -> finishRefreshWithNoMoreData()
        first -> finishRefresh(success)
        last -> finishLoadMoreWithNoMoreData()
        else -> finishLoadMore(success)
    }
}
