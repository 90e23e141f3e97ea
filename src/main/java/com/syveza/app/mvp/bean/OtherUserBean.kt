/*
 * Adds the album images and the streamer's stream fields to a UserBean; videoStreamType defaults
 * to 0.
 */
package com.syveza.app.mvp.bean

/** Another user's profile, with the album. */
class OtherUserBean {
    var data: DataBean? = null

    class DataBean {
        var user: UserBean? = null
        var images: List<ImagesBean>? = null
        /** The streamer's video stream, its type (1: a call starts with it) and whether it was seen before. */
        var anchorVideoStreamUrl: String? = null
        var videoStreamType: Int = 0
        var anchorVideoStreamViewed: Boolean = false
    }
}
