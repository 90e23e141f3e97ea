/*
 * Parses a page of visitors through DataResponse, whose data is typed as DataBean. hasMore is
 * nullable, so an absent flag stays null rather than false.
 */
package com.syveza.app.mvp.bean

import app.cylatix.syveza.entity.base.DataResponse

/** A page of the users who opened the logged-in user's page, the latest first. */
class ViewedLogBean : DataResponse<ViewedLogBean.DataBean>() {

    class DataBean {
        var hasMore: Boolean? = null
        var list: List<ListBean>? = null

        /** A visitor and when they last came. */
        class ListBean {
            var user: UserBean? = null
            var time: String? = null
        }
    }
}
