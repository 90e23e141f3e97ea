/*
 * Serializable holder of an answered call, passed as one object. Unlike CallDialBean, the call id,
 * free time and duration here are nullable.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A call that was picked up: the call, its room token and the two users. */
class CallPickUpBean : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var call: Call? = null
        var token: String? = null
        var fromUser: UserBean? = null
        var toUser: UserBean? = null
    }

    class Call : Serializable {
        var id: Long? = null
        var fromMatch: Int = 0
        var roomId: String? = null
        var fromUserId: Long = 0
        var toUserId: Long = 0
        var payUserId: Long = 0
        var freeDuration: Long? = null
        var duration: Long? = null
    }
}
