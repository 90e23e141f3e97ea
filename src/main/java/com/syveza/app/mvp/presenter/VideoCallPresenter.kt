/*
 * Wraps the call endpoints with callbacks instead of a view. dial reports the parsed dial reply,
 * or the refusal's code and message. pickUp, refuse and hangUp log their failures and still invoke
 * their callback, with null where a result was expected, so callers always hear back.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallPickUpBean
import network.HttpClient
import utils.AppLogger
import utils.JsonUtils

/** The server side of a call: dial, pick up, refuse (or cancel) and hang up. */
class VideoCallPresenter {

    /** Dials the user; a refusal arrives as its code and message. */
    fun dial(userId: Long, type: Int, onDialled: (CallDialBean) -> Unit, onRefused: (Int, String?) -> Unit) {
        HttpClient.instance().url(AppUrls.CALL_DIAL_URL).param("userId", userId).param("type", type)
            .success { onDialled(JsonUtils.fromJson(it, CallDialBean::class.java)) }
            .error { code, msg -> onRefused(code, msg) }
            .build().execute()
    }

    /** Answers the call; null when it has ended meanwhile. */
    fun pickUp(callId: Long, done: (CallPickUpBean?) -> Unit) {
        HttpClient.instance().url(AppUrls.CALL_PICK_UP_URL).param("callId", callId)
            .success { done(JsonUtils.fromJson(it, CallPickUpBean::class.java)) }
            .error { code, msg -> failed("pickUp", code, msg).also { done(null) } }
            .build().execute()
    }

    fun refuse(callId: Long, done: () -> Unit = {}) {
        HttpClient.instance().url(AppUrls.CALL_REFUSE_URL).param("callId", callId)
            .success { done() }
            .error { code, msg -> failed("refuse", code, msg).also { done() } }
            .build().execute()
    }

    /** Ends the call; the reply carries its duration (null when it had ended already). */
    fun hangUp(callId: Long, done: (CallBean?) -> Unit = {}) {
        // The reply is parsed through CallReply to reach its data object; the default done
        // discards it.
        HttpClient.instance().url(AppUrls.CALL_HANG_UP_URL).param("callId", callId)
            .success { done(JsonUtils.fromJson(it, CallReply::class.java).data) }
            .error { code, msg -> failed("hangUp", code, msg).also { done(null) } }
            .build().execute()
    }

    /**
     * Logs under the action's name; for example, a refusal with code 404 and no message logs
     * "hangUp failed: 404 null".
     */
    private fun failed(what: String, code: Int, msg: String?) = AppLogger.info("$what failed: $code $msg")

    /**
     * Used only to pull data out of the hang-up reply.
     */
    private class CallReply {
        var data: CallBean? = null
    }
}
