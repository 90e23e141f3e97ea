package com.syveza.app.mvp.bean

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
    var region: String? = null
    var imUsername: String? = null
    var isVip: Boolean = false
    var vipLevel: Int = 0
    /** 1 while the user is online. */
    var active: Int = 0
    /** 1 while the user is in a call. */
    var inCall: Int = 0
}
