/*
 * Holds one live room's state for its screen: HTTP calls publish into public LiveData, while room
 * messages arrive from the LiveDataBus channel under KEY_MESSAGE. A forever observer, added at
 * construction and removed in onCleared, filters those pushes by streamId, which enterRoom and
 * checkLiveRoom set and leaveRoom clears.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import api.AppUrls
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.cylatix.syveza.entity.WatchLiveResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MyWalletBean
import network.HttpClient

/**
 * One live room: entering and leaving it, its messages (pushed as ws/live/msg), chatting, following the
 * streamer, and the wallet for its gifts.
 */
class VideoStreamDetailsVM : BaseVM() {
    val enterResult = MutableLiveData<WatchLiveResponse>()
    val watchLiveResult = MutableLiveData<WatchLiveResponse>()
    val messageEvents = MutableLiveData<VideoStreamMessageEntity>()
    val inputClearEvent = MutableLiveData<Boolean>()
    val followResult = MutableLiveData<DataResponse<Any>>()
    val walletResult = MutableLiveData<MyWalletBean.DataBean>()

    private val pushes = LiveDataBus.with(KEY_MESSAGE, VideoStreamMessageEntity::class.java)

    /** The stream whose room messages are taken; none outside the room. */
    private var streamId: String? = null
    /**
     * The bus value present at construction; pushObserver compares by identity, so that message is
     * never forwarded, e.g. if it is delivered again when the observer is added.
     */
    private var seen: VideoStreamMessageEntity? = null
    /**
     * Forwards a push only when its stream id is set and equals streamId; while streamId is null
     * nothing passes.
     */
    private val pushObserver = Observer<VideoStreamMessageEntity> { message ->
        if (message !== seen && message.streamId != null && message.streamId == streamId) messageEvents.value = message
    }

    init {
        // Read before observeForever, so the value already held is recorded first.
        seen = pushes.value
        pushes.observeForever(pushObserver)
    }

    /** Enters the streamer's room; its messages are taken from now on. */
    fun enterRoom(user: LiveStreamUserEntity) {
        // Set before the call, so the room's messages pass the filter while entering is pending,
        // and even if it fails.
        streamId = user.liveStreamId
        // enterResult gets every reply, watchLiveResult only the successful ones.
        HttpClient.instance().url(AppUrls.LIVE_ENTER_URL).param("userId", user.id).reply<WatchLiveResponse> { reply ->
            enterResult.value = reply
            if (reply.isSuccess) watchLiveResult.value = reply
        }
    }

    /** Takes the messages of the room the user now watches (its stream as the server gave it). */
    fun checkLiveRoom(user: LiveStreamUserEntity) {
        streamId = user.liveStreamId
    }

    fun leaveRoom(userId: Long, imRoomId: String?) {
        // Cleared first so no message of the left room is forwarded; the leave reply is ignored.
        streamId = null
        HttpClient.instance().url(AppUrls.LIVE_LEAVE_URL).param("userId", userId).param("imRoomId", imRoomId)
            .reply<DataResponse<Any>> {}
    }

    /** Says the message in the room; the input is cleared once the server took it. */
    fun sendMessage(liveStreamId: String, msg: String) {
        HttpClient.instance().url(AppUrls.LIVE_MESSAGE_SEND_URL).param("streamId", liveStreamId).param("content", msg)
            .reply<DataResponse<Any>> { if (it.isSuccess) inputClearEvent.value = true }
    }

    fun followUser(follow: Boolean, userId: String) {
        // follow picks the URL: true follows, false unfollows; the reply is published either way.
        HttpClient.instance().url(if (follow) AppUrls.FOLLOW_URL else AppUrls.UNFOLLOW_URL)
            .param("userId", userId).reply<DataResponse<Any>> { followResult.value = it }
    }

    fun refreshWallet() {
        HttpClient.instance().url(AppUrls.WALLET_INFO_URL).reply<MyWalletBean> { reply ->
            reply.data?.let { walletResult.value = it }
        }
    }

    override fun onCleared() {
        pushes.removeObserver(pushObserver)
    }

    private companion object {
        const val KEY_MESSAGE = "ws/live/msg"
    }
}
