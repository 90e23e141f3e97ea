/*
 * Names both users by id, so a receiver can tell which pair the new value belongs to.
 */
package com.syveza.app.mvp.bean

/** A push: the intimacy between two users changed to value. */
class IntimacyUpdateBean {
    var data: DataBean? = null

    class DataBean {
        var fromUserId: Int = 0
        var toUserId: Int = 0
        var value: Double = 0.0
    }
}
