/*
 * Joins an RTC room as the current user. It registers the screen's handler with ZegoRoomCallback,
 * makes that dispatcher the engine's handler, and then logs in with the token. A handler stays
 * registered until the caller passes it to ZegoRoomCallback.removeEventHandler.
 */
package com.syveza.app.zego

import android.content.Context
import com.syveza.app.mvp.application.MyApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

/** Room login of the logged-in user, as RTC user "eve<id>". */
object ZegoEngineUtils {
    /** Logs in to the room with the server's token; the handler hears the room's events until it is removed. */
    @JvmStatic
    fun loginRoom(
        context: Context?,
        engine: ZegoExpressEngine,
        roomId: String?,
        token: String?,
        isUserStatusNotify: Boolean,
        handler: IZegoEventHandler,
    ) {
        // Registering the same handler again does no harm, because the dispatcher ignores
        // duplicates.
        ZegoRoomCallback.addEventHandler(handler)
        // This is set on every login, so room events reach the dispatcher even if the engine's
        // handler was replaced after the engine was created.
        engine.setEventHandler(ZegoRoomCallback)
        val config = ZegoRoomConfig().apply {
            this.isUserStatusNotify = isUserStatusNotify
            this.token = token
        }
        // roomId must not be null, or this throws before any login. A user with id 42 logs in as
        // "eve42".
        engine.loginRoom(roomId!!, ZegoUser("eve${MyApplication.currentUser.id}"), config)
    }
}
