/*
 * Each list entry wraps one User, whose getRegionIv looks up a drawable by a name built from the
 * region code.
 */
package com.syveza.app.mvp.bean

import androidx.fragment.app.FragmentActivity

/** The users active now, shown above the conversations. */
class MessageActiveBean {
    var data: DataBean? = null

    class DataBean {
        var list: List<ListBean>? = null

        class ListBean {
            var user: User? = null
        }
    }

    class User {
        var id: Long = 0
        var avatar: String? = null
        var nickname: String? = null
        /**
         * The region is lowercased to build the drawable name, so US looks up
         * icon_counties_rectangle_us; a null region makes the name end in null.
         */
        var region: String? = null

        /** The flag drawable of the region (icon_counties_rectangle_<region>), 0 if there is none. */
        fun getRegionIv(activity: FragmentActivity): Int = activity.resources.getIdentifier(
            "icon_counties_rectangle_" + region?.lowercase(), "drawable", activity.packageName
        )
    }
}
