/*
 * Feeds the message list screen from two sources: the NIM SDK for recent conversations, and the
 * app server for active users and the system message. Every outcome reaches MessageRecordView with
 * a success flag; server failures pass their message and IM failures an empty list. A loaded
 * system message is also cached under the session's key and posted on LiveDataBus before the view
 * hears of it.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import app.cylatix.syveza.bus.LiveDataBus
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.bean.MessageSystemBean
import contract.MessageRecordView
import network.HttpClient
import session.UserSession
import utils.CacheUtils
import utils.JsonUtils

/**
 * Loads the conversation list: the IM's recent contacts, the active users and the latest system
 * message (cached, and posted as "system_message_unread").
 */
class MessagePresenter(private val view: MessageRecordView) {

    fun loadActiveUsers() {
        HttpClient.instance().url(AppUrls.ACTIVE_USERS_URL)
            .success { json -> view.setMessageActive(true, json) }
            .error { _, msg -> view.setMessageActive(false, msg ?: "") }
            .build().execute()
    }

    fun loadSystemMessage() {
        HttpClient.instance().url(AppUrls.SYSTEM_MESSAGE_URL).success { json ->
            CacheUtils.put(UserSession.getInstance().getSystemMessageKey(), json)
            LiveDataBus.with("system_message_unread", MessageSystemBean::class.java)
                .setValue(JsonUtils.fromJson(json, MessageSystemBean::class.java))
            view.setSystemMessage(true, json)
        }.error { _, msg -> view.setSystemMessage(false, msg ?: "") }.build().execute()
    }

    fun queryRecentContacts(anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int) {
        // A failure and an exception both give the view an empty mutable list, together with
        // false.
        NIMClient.getService(MsgService::class.java).queryRecentContacts(anchor, direction, limit)
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>) {
                    // The SDK's list is copied into a MutableList because the view takes a mutable
                    // list.
                    view.setRecentContactList(true, param.toMutableList())
                }

                override fun onFailed(code: Int) {
                    view.setRecentContactList(false, mutableListOf())
                }

                override fun onException(exception: Throwable?) {
                    view.setRecentContactList(false, mutableListOf())
                }
            })
    }
}
