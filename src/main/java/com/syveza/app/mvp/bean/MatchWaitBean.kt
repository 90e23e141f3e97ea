/*
 * Extends BaseBean for code and msg; waitTimeMs is in milliseconds and is nullable.
 */
package com.syveza.app.mvp.bean

/** The reply to a match request: how long until asking again. */
class MatchWaitBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var waitTimeMs: Long? = null
    }
}
