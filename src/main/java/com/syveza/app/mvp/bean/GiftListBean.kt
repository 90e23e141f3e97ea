/*
 * Wraps the sendable gifts; the list is null, not empty, until it is filled.
 */
package com.syveza.app.mvp.bean

/** The gifts one can send. */
class GiftListBean {
    var data: DataBean? = null

    class DataBean {
        var list: MutableList<GiftBean>? = null
    }
}
