// Stand-in for the Zego RTC cloud (see ZegoExpressEngine.kt): rooms in memory. The engine of this device is one
// member of its room; the others are other devices (a call's peer), played by tests and tries through join,
// publish, setCamera, sendCommand and leave (and reconnect, this device's network coming back). A login needs
// the room token the app's server issued (server.SweetServer.issueRtcToken).
package im.zego.zegoexpress

import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import server.SweetServer

object ZegoCloud {
    /** Codes of a refused login and of a command sent outside the room. */
    const val TOKEN_REFUSED = 1002033
    const val NOT_IN_ROOM = 1002001

    /** A member of a room: the stream it publishes, whether its camera is on, the commands it received. */
    class Member(val user: ZegoUser, internal val engine: ZegoExpressEngine?) {
        var streamID: String? = null
            internal set
        var cameraOn = true
            internal set
        val commands = mutableListOf<String>()
    }

    private val rooms = HashMap<String, LinkedHashMap<String, Member>>()

    @Synchronized
    fun reset() = rooms.clear()

    @Synchronized
    fun members(roomID: String): List<Member> = rooms[roomID]?.values?.toList().orEmpty()

    fun member(roomID: String, userID: String): Member? = members(roomID).firstOrNull { it.user.userID == userID }

    /** Sends an event to this device's engine when it is in the room. */
    private fun toDevice(roomID: String, event: ZegoExpressEngine.() -> Unit) {
        val engine = members(roomID).firstNotNullOfOrNull { it.engine } ?: return
        ZegoExpressEngine.main.post { if (engine.roomID == roomID) engine.event() }
    }

    private fun streams(members: List<Member>) = ArrayList(members.mapNotNull { m -> m.streamID?.let { ZegoStream(m.user, it) } })

    /** Another device joins the room. */
    fun join(roomID: String, userID: String) {
        val user = ZegoUser(userID)
        synchronized(this) { rooms.getOrPut(roomID) { LinkedHashMap() }[userID] = Member(user, null) }
        toDevice(roomID) { handler?.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, arrayListOf(user)) }
    }

    /** Another device starts (or, with null, stops) publishing its stream. */
    fun publish(roomID: String, userID: String, streamID: String?) {
        val member = member(roomID, userID) ?: return
        val stream = ZegoStream(member.user, streamID ?: member.streamID ?: return)
        member.streamID = streamID
        val type = if (streamID != null) ZegoUpdateType.ADD else ZegoUpdateType.DELETE
        toDevice(roomID) { handler?.onRoomStreamUpdate(roomID, type, arrayListOf(stream), null) }
    }

    /** Another device turns its camera on or off; a device playing its stream hears it. */
    fun setCamera(roomID: String, userID: String, on: Boolean) {
        val member = member(roomID, userID) ?: return
        member.cameraOn = on
        val streamID = member.streamID ?: return
        toDevice(roomID) { if (streamID in playingStreams) handler?.onRemoteCameraStateUpdate(streamID, state(member)) }
    }

    /** Another device sends a custom command to the room. */
    fun sendCommand(roomID: String, fromUserID: String, command: String) {
        val from = member(roomID, fromUserID)?.user ?: return
        toDevice(roomID) { handler?.onIMRecvCustomCommand(roomID, from, command) }
    }

    /** Another device leaves the room, with its stream. */
    fun leave(roomID: String, userID: String) {
        if (member(roomID, userID)?.streamID != null) publish(roomID, userID, null)
        val member = synchronized(this) { rooms[roomID]?.remove(userID) } ?: return
        toDevice(roomID) { handler?.onRoomUserUpdate(roomID, ZegoUpdateType.DELETE, arrayListOf(member.user)) }
    }

    /** This device's network drops and comes back: its room connects again. */
    fun reconnect(roomID: String) = toDevice(roomID) {
        handler?.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, null)
        handler?.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null)
    }

    private fun state(member: Member) = if (member.cameraOn) ZegoRemoteDeviceState.OPEN else ZegoRemoteDeviceState.DISABLE

    internal fun login(engine: ZegoExpressEngine, roomID: String, user: ZegoUser, token: String?) {
        logout(engine)
        val main = ZegoExpressEngine.main
        main.post { engine.handler?.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, null) }
        if (!SweetServer.rtcTokenValid(roomID, user.userID, token)) {
            main.post { engine.handler?.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, TOKEN_REFUSED, null) }
            return
        }
        engine.roomID = roomID
        engine.user = user
        val others = synchronized(this) {
            val room = rooms.getOrPut(roomID) { LinkedHashMap() }
            room.values.toList().also { room[user.userID] = Member(user, engine) }
        }
        main.post {
            val handler = engine.handler ?: return@post
            handler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null)
            // Users already in the room are always reported here, unlike the Zego SDK, which sends
            // onRoomUserUpdate only when the room config's isUserStatusNotify is true.
            if (others.isNotEmpty()) handler.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, ArrayList(others.map { it.user }))
            streams(others).takeIf { it.isNotEmpty() }?.let { handler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, it, null) }
        }
    }

    @Synchronized
    internal fun logout(engine: ZegoExpressEngine) {
        val roomID = engine.roomID ?: return
        rooms[roomID]?.values?.removeAll { it.engine === engine }
        engine.roomID = null
        engine.user = null
        engine.playingStreams.clear()
    }

    internal fun publish(engine: ZegoExpressEngine, streamID: String?) {
        own(engine)?.let { it.streamID = streamID; it.cameraOn = engine.isCameraEnabled }
    }

    internal fun cameraChanged(engine: ZegoExpressEngine, streamID: String) {
        own(engine)?.takeIf { it.streamID == streamID }?.cameraOn = engine.isCameraEnabled
    }

    /** The device plays a stream: it hears the publisher's camera state. */
    internal fun played(engine: ZegoExpressEngine, streamID: String) {
        val roomID = engine.roomID ?: return
        val member = members(roomID).firstOrNull { it.streamID == streamID } ?: return
        toDevice(roomID) { handler?.onRemoteCameraStateUpdate(streamID, state(member)) }
    }

    internal fun command(engine: ZegoExpressEngine, roomID: String?, command: String?, to: List<ZegoUser>?): Int {
        if (roomID == null || engine.roomID != roomID || command.isNullOrEmpty()) return NOT_IN_ROOM
        val targets = members(roomID).filter { it.engine !== engine && (to == null || to.any { u -> u.userID == it.user.userID }) }
        targets.forEach { synchronized(it.commands) { it.commands.add(command) } }
        return 0
    }

    private fun own(engine: ZegoExpressEngine): Member? = engine.roomID?.let { members(it) }?.firstOrNull { it.engine === engine }
}
