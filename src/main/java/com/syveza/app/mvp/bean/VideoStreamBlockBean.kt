/*
 * Parses the block push into data; either field may be null when the push leaves it out.
 */
package com.syveza.app.mvp.bean

/** The push of a streamer blocking the user from the room: who blocked, and why. */
class VideoStreamBlockBean {
    var data: DataBean? = null

    class DataBean {
        var fromUserId: Long? = null
        var message: String? = null
    }
}
