package com.syveza.app.im.push

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** Which conversation the user has open ("all" on the list, NONE when none), so incoming messages there need no alert. */
object ImWebsocketEventHandler {
    var chattingAccount: String? = null
        private set
    var chattingType: SessionTypeEnum? = null
        private set

    @JvmStatic
    fun setChattingAccount(account: String, type: SessionTypeEnum) {
        chattingAccount = account
        chattingType = type
    }
}
