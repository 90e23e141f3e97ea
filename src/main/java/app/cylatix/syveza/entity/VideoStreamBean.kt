/*
 * Carries one streamer's stream and profile between screens; because it is Serializable, it can
 * travel in an Intent extra or a Bundle.
 */
package app.cylatix.syveza.entity

import android.content.Context
import java.io.Serializable

/** A streamer's video stream (url) that a call from the user page starts with, and the streamer shown on it. */
class VideoStreamBean : Serializable {
    var userId: Long = 0
    /**
     * The profile strings default to empty, not null.
     */
    var avatar: String = ""
    var nickname: String = ""
    var age: Int = 0
    var follow: Int = 0
    /**
     * The region is lowercased for the flag lookup, so "US" looks up icon_counties_rectangle_us.
     */
    var region: String = ""
    var url: String? = null

    /** 1: a recorded stream, whose cover comes back after 15 seconds. */
    var videoStreamType: Int = 0
    /** Whether the streamer is to be called from this screen (its call button). */
    var isBeCall: Boolean = false

    /** The flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
    fun getRegionIv(context: Context): Int = context.resources.getIdentifier(
        "icon_counties_rectangle_" + region.lowercase(), "drawable", context.packageName
    )
}
