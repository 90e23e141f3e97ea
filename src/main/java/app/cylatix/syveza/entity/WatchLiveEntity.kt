/*
 * Describes the room a viewer enters, and wraps the server's reply to that request with a check
 * for one specific refusal code.
 */
package app.cylatix.syveza.entity

import app.cylatix.syveza.entity.base.DataResponse

/** A live room to watch: the pull URL, the stream's and room's ids; liveStatus 0 while the streamer is away. */
class WatchLiveEntity {
    var url: String? = null
    var streamId: String? = null
    var roomId: String? = null
    var imRoomId: String? = null
    var imRoomToken: String? = null
    /**
     * Defaults to 1, so a reply without this field counts as live.
     */
    var liveStatus: Int = 1
}

/** The server's answer to entering a room; isReachLimit when the room is full. */
class WatchLiveResponse : DataResponse<WatchLiveEntity>() {
    val isReachLimit: Boolean get() = code == REACH_LIMIT

    companion object {
        const val REACH_LIMIT = 4020
    }
}
