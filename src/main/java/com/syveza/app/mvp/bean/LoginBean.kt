/*
 * Keeps its own code and msg rather than extending BaseBean. data.info holds the two tokens, and
 * the third-party profile holds only a name and an avatar.
 */
package com.syveza.app.mvp.bean

/**
 * The login response: the user, the session and IM tokens, and the third-party profile of a
 * Google login.
 */
class LoginBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var user: UserBean? = null
        var info: Info? = null
        var thirdPartyUserProfile: ThirdPartyUserProfile? = null
    }

    class Info {
        var token: String? = null
        var imLoginToken: String? = null
    }

    class ThirdPartyUserProfile {
        var avatar: String? = null
        var name: String? = null
    }
}
