package app.cylatix.syveza.entity

import java.io.Serializable

/** A streamer's video stream (url) that a call from the user page starts with, and the streamer shown on it. */
class VideoStreamBean : Serializable {
    var userId: Long = 0
    var avatar: String = ""
    var nickname: String = ""
    var age: Int = 0
    var follow: Int = 0
    var region: String = ""
    var url: String? = null
}
