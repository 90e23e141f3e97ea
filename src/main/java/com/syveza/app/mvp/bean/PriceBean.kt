/*
 * allowed defaults to false, so a Rule without it reads as refused; code and reason are nullable.
 */
package com.syveza.app.mvp.bean

/** What the user may do in a chat: send messages (pm) and video call, each with the refusal's code and reason. */
class PriceBean {
    var data: DataBean? = null

    class DataBean {
        var pm: Rule? = null
        var videoCall: Rule? = null
    }

    class Rule {
        var allowed: Boolean = false
        var price: Long = 0
        var code: Int? = null
        var reason: String? = null
    }
}
