/*
 * Holds a dialled call in Serializable classes so it can be passed between screens. Call carries
 * the room, both user ids, the payer, and the price and free-time terms.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A call being dialled: the call (its price, free time and, from a recorded-video user, the video) and the two users. */
class CallDialBean : Serializable {
    var data: Data? = null

    class Data : Serializable {
        var call: Call? = null
        var fromUser: UserBean? = null
        var toUser: UserBean? = null
    }

    class Call : Serializable {
        var id: Long = 0
        var type: Int = 0
        var roomId: String? = null
        var fromUserId: Long = 0
        var toUserId: Long = 0
        /**
         * payUserId names which of the two users is charged.
         */
        var payUserId: Long = 0
        /** Coins a minute. */
        var goldPrice: Long = 0
        var freeCount: Int = 0
        /** Seconds of the call that are free. */
        var freeDuration: Long = 0
        var mute: Boolean? = null
        var videoPath: String? = null
    }
}
