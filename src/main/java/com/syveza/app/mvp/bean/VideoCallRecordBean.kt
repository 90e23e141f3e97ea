/*
 * Parses one page of call records. data.list pairs each call with the other user, and hasMore
 * tells whether another page can be requested.
 */
package com.syveza.app.mvp.bean

/** A page of the logged-in user's call records. */
class VideoCallRecordBean {
    var data: Data? = null

    class Data {
        var list: MutableList<VideoCallRecordList>? = null
        var hasMore: Boolean = false

        /** One call: the other user and the call. */
        class VideoCallRecordList {
            val user: User? = null
            val call: Call? = null
        }
    }

    class User {
        var id: Long = 0
        var avatar: String? = null
        var nickname: String? = null
        var imUsername: String? = null
    }

    /** status: 0 calling, 1 ringing, 2 connected, 3 ended after talking, -1 not connected (hangUpType says how). */
    class Call {
        var status: Int = 0
        var duration: Long = 0
        var hangUpType: Int = 0
        /**
         * The backticks let the field carry the name in, which is a Kotlin keyword.
         */
        var `in`: Int = 0
        var createdTime: String? = null
    }
}
