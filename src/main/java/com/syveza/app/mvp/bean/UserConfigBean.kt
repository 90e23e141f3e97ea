/*
 * Holds the server's per-user settings in data; the nullable Booleans stay null when the reply
 * leaves them out, while level1 and matchGuide default to false.
 */
package com.syveza.app.mvp.bean

/** What the server allows the logged-in user: VIP type, check-in box, live chat, VIP offer. */
class UserConfigBean {
    var data: DataBean? = null

    class DataBean {
        var liveCanSendMsg: Boolean? = null
        var canPayCheckIn: Boolean? = null
        var vipType: Int? = null
        var level1: Boolean = false
        var largeRechargeCanSign: Boolean? = null
        /** Whether the Match tab shows the match guide (MatchGuideFm) instead of MatchFm. */
        var matchGuide: Boolean = false
    }
}
