/*
 * Fans engine events out to screens. Screens add and remove handlers, and each forwarded event
 * goes to every registered handler in the order they were added. Only room state, stream, user,
 * remote camera and custom command events are forwarded; every other event stays with the base
 * class.
 */
package com.syveza.app.zego

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject

/** The engine's one event handler: hands each event to the handlers the screens added. */
object ZegoRoomCallback : IZegoEventHandler() {
    /**
     * The order of registration is the order of dispatch, and each handler stays referenced here
     * until it is removed.
     */
    private val handlers = mutableListOf<IZegoEventHandler>()

    @JvmStatic
    fun addEventHandler(handler: IZegoEventHandler) {
        // Duplicates are ignored, so a handler registered twice still hears each event once.
        if (handler !in handlers) handlers.add(handler)
    }

    @JvmStatic
    fun removeEventHandler(handler: IZegoEventHandler) {
        // Removing a handler that was never added does nothing.
        handlers.remove(handler)
    }

    /**
     * Each dispatch loops over a copy of the list. A handler may therefore remove itself or add
     * another inside the callback without breaking the loop, and such changes take effect from the
     * next event.
     */
    override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) =
        handlers.toList().forEach { it.onRoomStateUpdate(roomID, state, errorCode, extendedData) }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) =
        handlers.toList().forEach { it.onRoomStreamUpdate(roomID, updateType, streamList, extendedData) }

    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) =
        handlers.toList().forEach { it.onRoomUserUpdate(roomID, updateType, userList) }

    override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) =
        handlers.toList().forEach { it.onRemoteCameraStateUpdate(streamID, state) }

    override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?) =
        handlers.toList().forEach { it.onIMRecvCustomCommand(roomID, fromUser, command) }
}
