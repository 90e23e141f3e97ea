/*
 * Turns IM custom notifications into app events. start registers one observer, and each
 * notification's content goes through onPush, which reads its key and posts the event to both
 * LiveDataBus and EventBus. setChattingAccount only passes through to the IM message service.
 */
package com.syveza.app.im.push

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import com.base.common.util.event.Event
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import event.EventBus
import model.ChatMessage
import org.json.JSONObject
import utils.JsonUtils

/**
 * The app's push events: the server's `{"key": "ws/...", "data": {...}}` arriving as IM custom notifications, and
 * which conversation is on screen, so its messages arrive as read.
 */
object ImWebsocketEventHandler {
    /** Keys whose observers take `data` as this type; the others take the whole event as its JSON text. */
    private val dataTypes = mapOf<String, Class<*>>(
        "ws/ai/msg/insert" to ChatMessage::class.java,
        "ws/live/msg" to VideoStreamMessageEntity::class.java
    )

    /**
     * One observer for the whole process, handing each notification's content string to onPush.
     */
    private val observer = Observer<CustomNotification> { onPush(it.content) }

    /** Starts posting each push event on LiveDataBus and EventBus under its key (for the account logged in). */
    @JvmStatic
    fun start() {
        // The flag true registers the observer rather than unregistering it.
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(observer, true)
    }

    private fun onPush(json: String) {
        // Content that is not a JSON object is dropped without an error.
        val push = runCatching { JSONObject(json) }.getOrNull() ?: return
        // An event with a missing or empty key is dropped as well, since it has nothing to be
        // posted under.
        val key = push.optString("key").ifEmpty { return }
        // For a typed key, data is parsed into its class; for any other key, or when JsonUtils
        // gives null, the value is the raw JSON text. For example, ws/live/msg posts a
        // VideoStreamMessageEntity, while any other key posts the whole string.
        val value = dataTypes[key]?.let { JsonUtils.fromJson(push.opt("data")?.toString(), it) } ?: json
        LiveDataBus.push(key, value)
        // EventBus always receives the full JSON text as the event data, even for typed keys.
        EventBus.post(Event(key, json))
    }

    /** The account chatted with now; "all" for the conversation list, none when no chat is open. */
    @JvmStatic
    fun setChattingAccount(account: String?, sessionType: SessionTypeEnum) {
        NIMClient.getService(MsgService::class.java).setChattingAccount(account, sessionType)
    }
}
