/*
 * Extends BaseBean and adds isSuccess, which is true only when code is 200.
 */
package com.syveza.app.mvp.bean

/** A page of user cards (recommended or followed users). */
class RecommendBean : BaseBean() {
    var data: DataBean? = null

    val isSuccess: Boolean get() = code == 200

    class DataBean {
        var hasMore: Boolean? = null
        var runningLiveExisted: Boolean? = null
        var list: MutableList<ListBean>? = null

        /** A card: a user, or (runningLiveExisted) the entry to the running live streams. */
        class ListBean {
            /**
             * Defaults to false, so a card is a user card unless the flag is set.
             */
            var runningLiveExisted: Boolean = false
            var user: UserBean? = null
        }
    }
}
