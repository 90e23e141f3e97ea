/*
 * Each pending field wraps its submitted value in Item.content.
 */
package com.syveza.app.mvp.bean

/** Profile values waiting for review: avatar, nickname and intro. */
class InfoReviewStatusBean {
    var data: DataBean? = null

    class DataBean {
        var avatar: Item? = null
        var nickname: Item? = null
        var intro: Item? = null
    }

    class Item {
        var content: String? = null
    }
}
