/*
 * The shared user model, Serializable so it can be passed between screens. Flags such as active,
 * inCall and liked are ints, where 1 means yes. The two region methods build the same drawable
 * name and differ only in the type of context they take.
 */
package com.syveza.app.mvp.bean

import androidx.fragment.app.FragmentActivity
import android.content.Context
import java.io.Serializable

/**
 * A user as the server sends it. gender is "M" or "F", empty until the profile is completed.
 */
class UserBean : Serializable {
    var id: Long = 0
    var avatar: String? = null
    var nickname: String? = null
    var gender: String? = null
    var birthDate: String? = null
    var age: Int = 0
    /**
     * Lowercased into the flag drawable name, so BR looks up icon_counties_rectangle_br.
     */
    var region: String? = null
    var imUsername: String? = null
    var isVip: Boolean = false
    /**
     * VIP state is kept twice: isVip as a flag and vipLevel as a number that defaults to 0.
     */
    var vipLevel: Int = 0
    /** 1 while the user is online. */
    var active: Int = 0
    /** 1 while the user is in a call. */
    var inCall: Int = 0
    var cuteId: String? = null
    var intro: String? = null
    var videoIntro: String? = null
    var height: Int = 0
    var weight: Int = 0
    var job: String? = null
    var relationship: String? = null
    var tags: String? = null
    /** Followers of this user, and whether the logged-in user follows them (1). */
    var fansCount: Int = 0
    var liked: Int = 0
    /** Coins a minute of video call with this user costs, without and with VIP. */
    var videoCallPrice: Long = 0
    var videoCallVipPrice: Long = 0

    /** The rectangular flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
    fun getRectRegionIv(context: Context): Int = context.resources.getIdentifier(
        "icon_counties_rectangle_" + region?.lowercase(), "drawable", context.packageName
    )

    /** The flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
    fun getRegionIv(activity: FragmentActivity): Int = activity.resources.getIdentifier(
        "icon_counties_rectangle_" + region?.lowercase(), "drawable", activity.packageName
    )
}
