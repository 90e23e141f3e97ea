/*
 * The own-profile reply in Serializable classes so it can be passed between screens. User holds
 * the profile fields, counters and isVip; Info holds vipValidEnd and showGiftBoard.
 */
package com.syveza.app.mvp.bean

import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/** The logged-in user's own profile: the user with counters and VIP state, and the VIP end date. */
class MyUserBean : Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var user: User? = null
        var info: Info? = null
    }

    class User : Serializable {
        var id: Long = 0
        var nickname: String? = null
        var intro: String? = null
        var avatar: String? = null
        var tags: String? = null
        var gender: String? = null
        /**
         * The region is lowercased into the flag drawable name, so US looks up
         * icon_counties_rectangle_us.
         */
        var region: String? = null
        var isVip: Boolean = false
        var age: Int = 0
        var cuteId: String? = null
        /**
         * The counters are strings, so they are shown as received and must be parsed before any
         * arithmetic.
         */
        var followingsCount: String? = null
        var followersCount: String? = null
        var visitorCount: String? = null
        var postCount: String? = null

        /** The flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
        fun getRegionIv(activity: FragmentActivity): Int = activity.resources.getIdentifier(
            "icon_counties_rectangle_" + region?.lowercase(), "drawable", activity.packageName
        )
    }

    class Info : Serializable {
        var vipValidEnd: String? = null
        var showGiftBoard: Int? = null
    }
}
