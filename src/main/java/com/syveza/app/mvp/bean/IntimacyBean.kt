/*
 * Wraps one intimacy value, a Double that defaults to 0.0.
 */
package com.syveza.app.mvp.bean

/** How close two users are. */
class IntimacyBean {
    var data: DataBean? = null

    class DataBean {
        var intimacy: Double = 0.0
    }
}
