/*
 * Models one live-room event as a flat class: type selects which optional fields are filled, and
 * the ones that event does not use stay null.
 */
package app.cylatix.syveza.entity

import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.UserBean

/**
 * What happens in a live room, by type: 1 a chat message (user, content), 3 a member joined (user), 5 the prompt
 * to follow the streamer (user), 102 a gift (attachment), 103 the streamer left, 104 the stream is back
 * (watchLiveEntity). streamId is the stream's room it happened in.
 */
class VideoStreamMessageEntity {
    var type: Int = 0
    var streamId: String? = null
    var user: UserBean? = null
    var content: String? = null
    var watchLiveEntity: WatchLiveEntity? = null
    var attachment: GiftAttachment? = null
}
