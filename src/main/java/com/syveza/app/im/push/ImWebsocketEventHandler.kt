package com.syveza.app.im.push

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/** The app's push events: which conversation is on screen, so its messages arrive as read. */
object ImWebsocketEventHandler {
    /** The account chatted with now; "all" for the conversation list, none when no chat is open. */
    @JvmStatic
    fun setChattingAccount(account: String?, sessionType: SessionTypeEnum) {
        NIMClient.getService(MsgService::class.java).setChattingAccount(account, sessionType)
    }
}
