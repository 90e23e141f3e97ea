package app.cylatix.syveza.entity

import android.content.Context
import java.io.Serializable

/** A user streaming live; the stream and room fields are filled in once the room is entered. */
data class LiveStreamUserEntity(
    val id: Long = 0,
    val avatar: String? = null,
    val nickname: String? = null,
    val age: Int? = null,
    val region: String? = null,
    val portrait: String? = null,
    val intro: String? = null,
    val liked: Int = 0,
    var url: String? = null,
    var liveStreamId: String? = null,
    var liveRoomId: String? = null,
    var imRoomId: String? = null,
    var imRoomToken: String? = null
) : Serializable {

    /** The flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
    fun getRegionIv(context: Context): Int = context.resources.getIdentifier(
        "icon_counties_rectangle_" + region?.lowercase(), "drawable", context.packageName
    )
}
