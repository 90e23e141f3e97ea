// Stand-in for the Zego Express RTC engine (a device and renderer, not served by the registries): the one engine
// of this device. The camera preview renders nothing and keeps its state; the media player keeps the loaded bytes
// and its playing state; rooms, streams and custom commands go through the in-memory RTC cloud (ZegoCloud.kt),
// where the other devices of a room are played. Events reach the handler on the main thread. Called members only.
package im.zego.zegoexpress

import android.os.Handler
import android.os.Looper
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser

class ZegoExpressEngine private constructor(val profile: ZegoEngineProfile, internal var handler: IZegoEventHandler?) {
    /** The canvas the camera preview goes to, null when not previewing. */
    var previewCanvas: ZegoCanvas? = null
        private set
    var isCameraEnabled = true
        private set
    var isFrontCamera = true
        private set
    var isMicrophoneMuted = false
        private set
    var trafficControlFocusOn: ZegoTrafficControlFocusOnMode? = null
        private set

    /** The room this engine is logged in to, and as whom. */
    var roomID: String? = null
        internal set
    var user: ZegoUser? = null
        internal set
    var publishingStreamID: String? = null
        private set

    /** The streams played, by stream id, with the canvas each goes to. */
    val playingStreams = LinkedHashMap<String, ZegoCanvas?>()

    fun setEventHandler(handler: IZegoEventHandler?) {
        this.handler = handler
    }

    fun startPreview(canvas: ZegoCanvas?) {
        previewCanvas = canvas
    }

    fun stopPreview() {
        previewCanvas = null
    }

    fun enableCamera(enable: Boolean) {
        isCameraEnabled = enable
        publishingStreamID?.let { ZegoCloud.cameraChanged(this, it) }
    }

    fun useFrontCamera(enable: Boolean) {
        isFrontCamera = enable
    }

    fun muteMicrophone(mute: Boolean) {
        isMicrophoneMuted = mute
    }

    fun setTrafficControlFocusOn(mode: ZegoTrafficControlFocusOnMode) {
        trafficControlFocusOn = mode
    }

    /** Logs in to the room; the handler hears CONNECTING, then CONNECTED with the room's users and streams, or
     * DISCONNECTED when the token is not the one the app's server gave for this user and room. */
    fun loginRoom(roomID: String, user: ZegoUser, config: ZegoRoomConfig?) = ZegoCloud.login(this, roomID, user, config?.token)

    fun logoutRoom() = ZegoCloud.logout(this)

    fun startPublishingStream(streamID: String) {
        publishingStreamID = streamID
        ZegoCloud.publish(this, streamID)
    }

    fun stopPublishingStream() {
        publishingStreamID = null
        ZegoCloud.publish(this, null)
    }

    fun startPlayingStream(streamID: String?, canvas: ZegoCanvas?, config: ZegoPlayerConfig?) {
        // The config is ignored here, while the Zego SDK's player config chooses things such as
        // the room to play from and the resource mode.
        streamID ?: return
        playingStreams[streamID] = canvas
        ZegoCloud.played(this, streamID)
    }

    fun stopPlayingStream(streamID: String?) {
        playingStreams.remove(streamID)
    }

    /** Sends the command to the given users of the room (all others when null); 0 when delivered. */
    fun sendCustomCommand(roomID: String?, command: String?, toUserList: ArrayList<ZegoUser>?, callback: IZegoIMSendCustomCommandCallback?) {
        val code = ZegoCloud.command(this, roomID, command, toUserList)
        main.post { callback?.onIMSendCustomCommandResult(code) }
    }

    /**
     * Always returns a player with no limit on how many exist, whereas the Zego SDK's
     * createMediaPlayer gives null once its maximum number of players has been created.
     */
    fun createMediaPlayer(): ZegoMediaPlayer = ZegoMediaPlayer().also { mediaPlayers.add(it) }

    fun destroyMediaPlayer(mediaPlayer: ZegoMediaPlayer?) {
        mediaPlayer?.stop()
        mediaPlayer?.isDestroyed = true
        mediaPlayers.remove(mediaPlayer)
    }

    /** The media players created and not destroyed. */
    val mediaPlayers = mutableListOf<ZegoMediaPlayer>()

    companion object {
        internal val main = Handler(Looper.getMainLooper())
        private var engine: ZegoExpressEngine? = null

        @JvmStatic
        fun createEngine(profile: ZegoEngineProfile, eventHandler: IZegoEventHandler?): ZegoExpressEngine =
            ZegoExpressEngine(profile, eventHandler).also { engine = it }

        @JvmStatic
        fun getEngine(): ZegoExpressEngine? = engine

        @JvmStatic
        fun destroyEngine() {
            // Takes no completion callback, unlike the Zego SDK's destroyEngine, which is given
            // one and calls it when the engine is gone.
            engine?.let { ZegoCloud.logout(it) }
            engine = null
        }
    }
}

/** A player of media data (the app's sounds): keeps the data, the repeat flag and whether it plays. */
class ZegoMediaPlayer internal constructor() {
    var mediaData: ByteArray? = null
        private set
    var isRepeat = false
        private set
    var isPlaying = false
        private set
    var isDestroyed = false
        internal set

    /** Loads the data; the callback hears 0, or an error for no data or a destroyed player. */
    fun loadResourceFromMediaData(mediaData: ByteArray?, startPosition: Long, callback: IZegoMediaPlayerLoadResourceCallback?) {
        // The startPosition is ignored here, whereas the Zego SDK's player begins playback from
        // that position in the data.
        val ok = mediaData != null && mediaData.isNotEmpty() && !isDestroyed
        if (ok) this.mediaData = mediaData
        ZegoExpressEngine.main.post { callback?.onLoadResourceCallback(if (ok) 0 else LOAD_FAILED) }
    }

    fun enableRepeat(enable: Boolean) {
        isRepeat = enable
    }

    fun start() {
        // Sets the flag only and reports nothing, whereas the Zego SDK's player plays the media
        // and tells its event handler of each state change.
        isPlaying = mediaData != null && !isDestroyed
    }

    fun stop() {
        isPlaying = false
    }

    private companion object {
        const val LOAD_FAILED = 1008001
    }
}
