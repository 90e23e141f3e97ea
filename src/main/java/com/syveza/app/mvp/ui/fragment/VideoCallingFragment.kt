/*
 * Runs the in-call screen of a one-to-one video call: it logs into a Zego room with the call's
 * token, previews and publishes the local camera, plays only the peer's stream, counts the call
 * duration, and lets the user send text, follow the peer, recharge and send gifts. The call data
 * arrives as a serialized CallPickUpBean argument that initView reads, and nearly every callback
 * reads callPickUpBean, so initView has to run before initData and before any room event. Room
 * events arrive in zegoEventHandler, which drops events for other rooms and drives the loading
 * view, publishing, the duration timer and the end of the call. The call ends by posting an "end"
 * event on EventBus. Incoming gifts wait in giftList and are shown one banner at a time, each
 * banner's exit animation pulling the next one. Local and remote video swap between fullVideo and
 * tvPlayView, with fullVideoMode and cameraOff deciding which view shows which stream.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.ui.binding.GiftItemBinding
import app.ui.binding.GiftPriceItemBinding
import databinding.VideoCallingBinding
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.syveza.app.mvp.presenter.VideoCallingPresenter
import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import com.syveza.app.mvp.view.dialog.GiftSendDialog
import com.syveza.app.mvp.view.dialog.InfoDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.syveza.app.zego.ZegoEngineUtils
import com.syveza.app.zego.ZegoRoomCallback
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import gift.GiftAdapter2
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import api.AppUrls
import contract.LayoutProvider
import org.json.JSONObject
import helper.DateFormatter
import helper.SvgaGiftPlayer
import base.BaseFragment
import image.ImageLoader
import base.RxUtils
import utils.AppLogger
import utils.BaseObserver
import utils.JsonUtils
import utils.KeyboardHelper
import utils.ResourceUtil as ResUtils
import utils.StringUtils
import utils.ToastUtil
import event.EventBus
import adapter.BaseBindingAdapter
import decoration.ItemSpacingBuilder
import ext.setOnThrottleClickListener
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import app.cylatix.sweet.R

/**
 * Description: 视频通话
 */
class VideoCallingFragment : BaseFragment<VideoCallingPresenter>(), View.OnClickListener,
    LayoutProvider {

    //收礼物的队列
    private val giftList = mutableListOf<CallGiftBean>()

    /**
     * Set once in initView from the "CallPickUpBean" argument. Because it is lateinit, any read
     * before that throws. The room id, token, both user ids and the call id all come from it.
     */
    private lateinit var callPickUpBean: CallPickUpBean
    //是否全屏播放流
    private var fullVideoMode = false

    /**
     * Subscription of the per-second duration counter. It is kept so that startRecordTime and
     * onDestroy can dispose it.
     */
    private var recordDisposable: Disposable? = null
    //为了计时，需要保留通话时长
    private var durationSeconds = 0L

    /**
     * 播放view可见性
     */
    private var playViewVisibility = View.VISIBLE

    /**
     * Plays a gift's animation resource in svgaGift. It is created in initListener, so it is null
     * before that and play calls are then skipped.
     */
    private var giftAnimator: SvgaGiftPlayer? = null
    /**
     * Subscription of the three-second banner timer. While it is live and not disposed,
     * onGiftReceived queues new gifts instead of showing them.
     */
    private var giftTimerDisposable: Disposable? = null

    private var infoDialog: InfoDialog? = null

    /**
     * 是否在画中画模式
     */
    private var inPictureInPicture = false
    /**
     * Gift that the peer asked for through the "ws/gift/askFor" bus. It is sent and cleared when
     * the ask-for confirm button is clicked.
     */
    private var pendingGift: GiftBean? = null

    /**
     * Built on the first gift button click, once the presenter has returned the gift list. Later
     * clicks reuse it, and wallet or gold updates reach it only after it exists.
     */
    private var giftDialog: GiftSendDialog? = null
    /**
     * Both view models are scoped to the hosting activity, so their LiveData is shared with the
     * activity and survives recreation of this fragment.
     */
    private val videoCallVM by activityViewModels<VideoCallVM>()
    private val commonVM by activityViewModels<CommonVM>()

    //前置 后置摄像头
    private var frontCamera = true

    /**
     * Assigned only in startPreview. onRoomStreamUpdate plays the remote stream through this
     * field, and startPlayStream skips the call while the field is null.
     */
    private var engine: ZegoExpressEngine? = null

    /**
     * Used by both the local preview canvas and the remote playback canvas.
     */
    private val viewMode: ZegoViewMode = ZegoViewMode.ASPECT_FILL

    /**
     * 返回是否在画中画状态
     */
    fun isInPictureInPicture(): Boolean {
        // Mirrors the flag kept by onPictureInPictureModeChanged. onRemoteCameraStateUpdate reads
        // it to decide whether to change tvPlayView directly or only record the wanted visibility.
        return inPictureInPicture
    }


    override fun createContentView(): View {
        // The binding is assigned here before the root is returned. Every other method
        // dereferences mViewBinding, so none of them may run before createContentView.
        mViewBinding = VideoCallingBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * 礼物控件
     */
    private val giftAdapter = GiftAdapter2()
    private lateinit var mViewBinding: VideoCallingBinding

    /**
     * 发送自定义指令
     */
    private fun sendCustomCommand(msg: String) {
        // Sends msg to the call's room. Only on error code 0 is the text echoed into the message
        // list as outgoing, the input cleared and the keyboard hidden. Any other code shows a
        // toast and leaves the typed text in place.
        ZegoEffectsUtils.getEngine()
            .sendCustomCommand(callPickUpBean.data?.call?.roomId, msg, null) { errorCode: Int ->
                if (errorCode == 0) {
                    val zegoCustomCommandBean = ZegoCustomCommandBean(msg, null, MsgDirectionEnum.Out)
                    appendCommandMessageToList(zegoCustomCommandBean)
                    mViewBinding.editVideoCallMsg.setText("")
                    KeyboardHelper.hide(activity)
                } else {
                    //自定义指令发送失败
                    ToastUtil.show(context, R.string.a2q)
                }
            }
    }

    /**
     * 适配器
     */
    private val zegoCustomCommandAdapter: ZegoCustomCommandAdapter by lazy { ZegoCustomCommandAdapter() }


    /**
     * Registered through ZegoEngineUtils.loginRoom and removed in onDestroyView. Most callbacks
     * compare the event's room id with the call's room id and return on a mismatch, so events from
     * other rooms change nothing here.
     */
    private val zegoEventHandler: IZegoEventHandler = object : IZegoEventHandler() {
        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            val roomId = callPickUpBean.data?.call?.roomId
            if (roomID != roomId) return
            roomState = state
            // The !! throws if the SDK ever passes a null state.
            when (state!!) {
                ZegoRoomState.CONNECTING -> {
                    mViewBinding.loading.visibility = View.VISIBLE
                    // While connecting, the current cameraOff flag is applied. That either starts
                    // the preview in the view matching fullVideoMode, which also sets the engine
                    // field, or stops it.
                    updateCameraState(engine = ZegoEffectsUtils.getEngine())
                }
                ZegoRoomState.CONNECTED -> {
                    try {
                        callPickUpBean.data?.call?.roomId?.let {
                            // Publishing starts only once the room is connected. The stream id is
                            // built from the room id and the current user's id.
                            startPublishStream(engine = ZegoEffectsUtils.getEngine(), roomId = it)
                        }
                        // The first increment comes after one second. The count continues from the
                        // durationSeconds that initCallInfo loaded, not from zero.
                        startRecordTime(1)
                        mViewBinding.loading.visibility = View.GONE
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        mViewBinding.loading.visibility = View.GONE
                    }
                }
                ZegoRoomState.DISCONNECTED -> {
                    // A disconnected room ends the call through the same "end" event the hang-up
                    // dialog posts, with the reason attached.
                    EventBus.post(
                        Event(
                            "conversation_type",
                            "end",
                            mapOf("reason" to "ZegoRoomState.DISCONNECTED")
                        )
                    )

                }
                else -> {}
            }
        }

        // Only ADD updates with a non-empty list are handled. Each added stream is checked, and
        // only the peer's stream is played.
        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            val roomId = callPickUpBean.data?.call?.roomId
            if (roomID != roomId) return
            if (updateType == ZegoUpdateType.ADD) {
                if (streamList != null && streamList.size > 0) {
                    for (stream in streamList) {
                        AppLogger.d(
                            "onRoomStreamUpdate",
                            "streamID${stream.streamID} userID=${stream.user.userID}"
                        )
                        // The peer is whichever of fromUserId and toUserId is not the current
                        // user, and a missing id becomes 0. Example: fromUserId 12 is the current
                        // user and toUserId is 34, so the peer is 34 and the stream must belong to
                        // room user "eve34".
                        val targetUserId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.currentUser.id) {
                            callPickUpBean.data?.call?.toUserId?:0L
                        } else {
                            callPickUpBean.data?.call?.fromUserId?:0L
                        }
                        //只拉取对方的流
                        if (stream.user.userID == "eve$targetUserId") {
                            // Stored so that tapping tvPlayView can replay the same stream into
                            // the other view.
                            remoteStreamId = stream.streamID
                            // The peer's video first goes to fullVideo, which matches
                            // fullVideoMode being false.
                            startPlayStream(
                                remoteStreamId,
                                engine,
                                mViewBinding.fullVideo
                            )
                        }
                    }
                }
            }
        }

        override fun onRoomUserUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            userList: ArrayList<ZegoUser>?,
        ) {
            // Only user departures are handled. If the peer is among the users who left, the call
            // ends, and departures of other users are ignored.
            if (updateType == ZegoUpdateType.DELETE) {
                if (userList != null) {
                    val roomId = callPickUpBean.data?.call?.roomId
                    if (roomID == roomId) {
                        val targetUserId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.currentUser.id) {
                            callPickUpBean.data?.call?.toUserId?:0L
                        } else {
                            callPickUpBean.data?.call?.fromUserId?:0L
                        }
                        for (user in userList) {
                            if (user.userID == "eve$targetUserId") {
                                // Posted once for each matching entry in userList.
                                EventBus.post(
                                    Event(
                                        "conversation_type",
                                        "end",
                                        mapOf("reason" to "onRoomUserUpdate")
                                    )
                                )
                            }
                        }

                    }

                }
            }
        }

        // The view showing remote video depends on fullVideoMode: fullVideo when it is false,
        // tvPlayView when it is true. OPEN shows that view, and any other state makes it
        // INVISIBLE, so the layout keeps its space. In picture-in-picture, tvPlayView is already
        // hidden, so only playViewVisibility is updated, to be applied when picture-in-picture
        // ends.
        override fun onRemoteCameraStateUpdate(
            streamID: String,
            state: ZegoRemoteDeviceState,
        ) {
            if (state == ZegoRemoteDeviceState.OPEN) {
                if (fullVideoMode) {
                    if (isInPictureInPicture()) {
                        playViewVisibility = View.VISIBLE
                    } else {
                        mViewBinding.tvPlayView.visibility = View.VISIBLE
                    }
                } else {
                    mViewBinding.fullVideo.visibility = View.VISIBLE
                }
            } else {
                if (fullVideoMode) {
                    if (isInPictureInPicture()) {
                        playViewVisibility = View.INVISIBLE
                    } else {
                        mViewBinding.tvPlayView.visibility = View.INVISIBLE
                    }

                } else {
                    mViewBinding.fullVideo.visibility = View.INVISIBLE
                }
            }
        }

        // Commands for other rooms are dropped and empty ones are ignored. The rest are appended
        // to the message list as incoming.
        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            val roomId = callPickUpBean.data?.call?.roomId


            //过滤非此房间的自定义消息
            if (roomID != roomId) {
                return
            }
            if (StringUtils.isNotEmpty(command)) {
                val commandBean = ZegoCustomCommandBean(command ?: "", null, MsgDirectionEnum.In)
                appendCommandMessageToList(bean = commandBean)
            }
        }
    }


    /**
     * If the payer is the current user, the open gift dialog's gold is updated from the payer's
     * wallet, with null treated as 0. A non-zero animateType also plays the full-screen animation.
     * The banner is shown at once only when the queue is empty and no banner timer is live;
     * otherwise the gift is queued. Example: gift A arrives and shows, then gift B arrives one
     * second later while A's timer runs, so B waits until A's banner leaves.
     */
    fun onGiftReceived(callGiftBean: CallGiftBean) {
        //如果付费用户是当前登录用户，就更新gold值
        val payUserId = callGiftBean.data?.call?.payUserId ?: 0L
        if (payUserId == MyApplication.currentUser.id) {
            giftDialog?.let {
                it.setGold(callGiftBean.data?.payUserWallet?.gold ?: 0L)
            }
        }
        if (callGiftBean.data?.gift?.animateType != 0) {
            giftAnimator?.play(callGiftBean.data?.gift?.animateResource)
        }
        // A non-empty queue always takes the new gift, even if the timer has ended, so gifts keep
        // their arrival order.
        if (giftList.size != 0) {
            giftList.add(callGiftBean)
        } else if (giftTimerDisposable == null || giftTimerDisposable!!.isDisposed) {
            showGiftAnimation(callGiftBean)
        } else {
            giftList.add(callGiftBean)
        }
    }

    private var popupWindow: PopupWindow? = null


    /**
     * The message list holds at most five entries. When five are present, the oldest is removed
     * before the new one is appended. The first message installs the layout manager and adapter.
     * Example: messages 1 to 5 are shown and a sixth arrives, leaving 2 to 6.
     */
    private fun appendCommandMessageToList(bean: ZegoCustomCommandBean) {
        if (mViewBinding.msgRecyclerView.layoutManager == null) {
            mViewBinding.msgRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (mViewBinding.msgRecyclerView.adapter == null) {
            mViewBinding.msgRecyclerView.adapter = zegoCustomCommandAdapter
            zegoCustomCommandAdapter.setNewData(mutableListOf(bean))
        } else {
            if (zegoCustomCommandAdapter.data.size >= 5) {
                zegoCustomCommandAdapter.remove(0)
            }
            zegoCustomCommandAdapter.addData(bean)
        }
    }


    /**
     * 初始化引擎，创建，登录房间
     */
    private fun initEngineAndUser() {
        //初始化引擎
        val engine = ZegoEffectsUtils.getEngine()
        // A NullPointerException during login is rethrown as a RuntimeException. Its message
        // carries the call data as JSON plus the stack trace, so the crash report shows which call
        // failed.
        try {
            //登陆房间
            ZegoEngineUtils.loginRoom(
                context,
                engine,
                callPickUpBean.data?.call?.roomId,
                callPickUpBean.data?.token,
                true,
                zegoEventHandler
            )
        } catch (e: NullPointerException) {
            val stringWriter = StringWriter()
            e.printStackTrace(PrintWriter(stringWriter))
            throw RuntimeException("${JsonUtils.toJson(callPickUpBean.data?.call)} $stringWriter")
        }
        //免费通话时长
        var duration = callPickUpBean.data?.call?.freeDuration?:0L
        // For a free period, the tip is shown and a ticker emits once per second, duration times.
        // The tip hides when 5 seconds remain or when the ticker completes. Example: freeDuration
        // 30 makes tick 25 (about 26 s in) leave 30 - 25 = 5, which hides the tip. With
        // freeDuration 3, remaining is 3, 2, 1, so only completion hides it.
        if (duration > 0L) {
            mViewBinding.tvVideoCallClarityTips.visibility = View.VISIBLE
            val freeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(duration)
                .compose(RxUtils.applySchedulers())
                .doOnSubscribe {
                    AppLogger.d("initEngineAndUser", "freeDuration=$duration")
                }
                .subscribe({
                    val remainingSeconds = duration - it
                    if (remainingSeconds == 5L) {
                        mViewBinding.tvVideoCallClarityTips.visibility = View.GONE
                    }

                },{

                },{
                    mViewBinding.tvVideoCallClarityTips.visibility = View.GONE
                })
            // The presenter holds this subscription, so its disposal follows the presenter, not
            // this fragment.
            presenter.addDisposable(freeDisposable)
        }
        // Syncs the local mute flag with the engine's state. startPublishStream sets it back to
        // false when publishing starts.
        microphoneMuted = engine.isMicrophoneMuted
    }

    /**
     * Fills the header from whichever user is the peer. It also loads the call's stored duration,
     * which the display and the duration timer continue from.
     */
    private fun initCallInfo() {
        val data = callPickUpBean.data
        // The current user is the caller when fromUser matches, so the peer is toUser; otherwise
        // the peer is fromUser.
        val mine = data?.fromUser?.id == MyApplication.currentUser.id
        val remoteUserBean = if (mine) data?.toUser else data?.fromUser

        ImageLoader.loadImage(requireContext(), remoteUserBean?.avatar, mViewBinding.ivAvatar, R.mipmap.av)
        mViewBinding.tvNickname.text = remoteUserBean?.nickname
        remoteUserBean?.getRegionIv(context as FragmentActivity)?.let { mViewBinding.ivRegion.setImageResource(it) }
        durationSeconds = callPickUpBean.data?.call?.duration ?: 0L
        //如果已经关注了，就不显示
        mViewBinding.btnFollow.visibility = if (remoteUserBean?.liked == 1) View.GONE else View.VISIBLE
        mViewBinding.tvDuration.text = DateFormatter.formatDuration(durationSeconds)
    }


    /**
     * Only one banner is shown at a time. Any existing banner is removed with the exit animation,
     * the previous timer is disposed, and the new banner is added. A 3-tick timer then starts.
     * When it completes, the last banner is removed, and its exit animation's listener calls
     * showNextGiftAnimation, which chains through the queue.
     */
    private fun showGiftBanner(bean: CallGiftBean) {
        if (mViewBinding.vfConversationGift.childCount != 0) {
            val child = mViewBinding.vfConversationGift.getChildAt(0)
            child.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            mViewBinding.vfConversationGift.removeView(child)
        }
        disposeGiftTimer()
        val giftView = GiftItemBinding.inflate(layoutInflater)
        //礼物交互
        giftView.apply {
            ImageLoader.loadImage(context, civGiftAvatar, bean.data?.fromUser?.avatar)
            tvGiftNickName.text = bean.data?.fromUser?.nickname
            tvGiftName.text = StringUtils.format(
                ResUtils.getString(context, R.string.a1f),
                bean.data?.gift?.name
            )
            ImageLoader.loadImage(context, ivGift, bean.data?.gift?.icon)
            tvGiftCount.text = StringUtils.format("×%d", bean.data?.number)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.o)
            root.animation = animation
        }
        mViewBinding.vfConversationGift.addView(giftView.root)
        // take(3) on a one-second interval completes after the third tick, about three seconds
        // after subscribing.
        Observable.interval(1, TimeUnit.SECONDS)
            .take(3)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    // Saved at subscribe time, so onGiftReceived sees a live timer right away and
                    // queues further gifts.
                    giftTimerDisposable = d
                }

                override fun onComplete() {
                    if (mViewBinding.vfConversationGift.childCount != 0) {
                        val viewIndex = mViewBinding.vfConversationGift.childCount - 1
                        val animView = mViewBinding.vfConversationGift.getChildAt(viewIndex)
                        animView.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
                        mViewBinding.vfConversationGift.removeView(animView)
                        // When this exit animation ends, the listener shows the next queued gift,
                        // if any.
                        animView.animation.setAnimationListener(
                            GiftAnimationListener(
                                this@VideoCallingFragment
                            )
                        )
                    }
                }
            })
    }

    /**
     * The head of the queue is shown and then removed. Arrivals during a banner are appended at
     * the tail, so gifts come out in arrival order.
     */
    private fun showNextGiftAnimation() {
        if (giftList.size != 0) {
            val bean = giftList[0]
            showGiftAnimation(bean)
            giftList.remove(bean)
        }
    }

    private fun showGiftAnimation(bean: CallGiftBean) {
        showGiftBanner(bean)
    }

    /**
     * A nested class, not an inner one, so it reaches the fragment only through the explicitly
     * passed reference.
     */
    class GiftAnimationListener(private val fragment: VideoCallingFragment) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            fragment.showNextGiftAnimation()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * The remote stream is played through RTC only, never from a CDN, on a canvas with aspect-fill
     * mode and a fixed background colour. A null engine makes this do nothing.
     */
    private fun startPlayStream(streamId: String?, engine: ZegoExpressEngine?, view: TextureView) {
        val canvas = ZegoCanvas(view)
        canvas.viewMode = viewMode
        canvas.backgroundColor = Color.parseColor("#80FF9BAC") //设置背景颜色
        val config = ZegoPlayerConfig()
        //只使用RTC，不使用CDN
        config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
        engine?.startPlayingStream(streamId, canvas, config)
    }

    /**
     * 预览摄像头
     */
    private fun startPreview(engine: ZegoExpressEngine, view: TextureView?) {
        // Records the engine so that the stream callback can later play through it.
        this.engine = engine
        view?.visibility = View.VISIBLE

        //Configure preview rendering control information: set TextureView, preview mode
        val canvas = ZegoCanvas(view)
        canvas.viewMode = viewMode
        canvas.backgroundColor = Color.parseColor("#80FF9BAC") //Set background color
        engine.startPreview(canvas)
        // The camera follows cameraOff, so the preview canvas may be set while the camera stays
        // disabled.
        engine.enableCamera(!cameraOff)
    }

    /**
     * 开始推流
     */
    private fun startPublishStream(engine: ZegoExpressEngine, roomId: String) {
        val uid = MyApplication.currentUser.id
        // Example: room "r1" and user 12 give the stream id "r1_12".
        val streamID = "${roomId}_${uid}"
        //start pushing stream
        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE)
        engine.startPublishingStream(streamID)

        //开启麦克风
        engine.muteMicrophone(false)
        // Publishing unmutes the microphone and syncs the flag, so the first mic toggle after
        // connecting mutes it.
        microphoneMuted = false
    }


    /**
     * 开始计时
     * @param delayInSeconds 开始计时前的延迟（秒）
     */
    private fun startRecordTime(delayInSeconds: Long) {
        // The first increment waits delayInSeconds, then one follows every second. A timer left from
        // an earlier connect is disposed first, so a reconnect does not count the time twice.
        disposeRecordTimer()
        // Ticks are produced on the io scheduler and handled on the main thread, where the text
        // view is updated. Example: durationSeconds 65 and delay 1 give 66 after one second and 67
        // after two.
        recordDisposable = Observable.interval(delayInSeconds, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                durationSeconds += 1
                mViewBinding.tvDuration.text = DateFormatter.formatDuration(durationSeconds)
            }
    }

    /**
     * Safe to call repeatedly; it does nothing once the field is null.
     */
    private fun disposeRecordTimer() {
        if (recordDisposable != null) {
            recordDisposable!!.dispose()
            recordDisposable = null
        }
    }


    /**
     * 麦克风状态
     */
    private var microphoneMuted = false

    /**
     * 摄像头状态
     */
    private var cameraOff = false

    override fun onClick(v: View) {
        when (v.id) {

            //挂断电话
            R.id.btn_stop -> {
                // Hanging up first asks for confirmation. Only the positive button posts the "end"
                // event, with an empty reason map.
                val dialog = CommonDialog.Builder()
                    .setTitle(getString(R.string.a1c))
                    .setMessage(getString(R.string.a1s))
                    .setPositive(
                        getString(R.string.r)
                    ) {
                        EventBus.post(Event("conversation_type", "end", emptyMap<String, String>()))
                    }
                    .build()
                dialog.show(childFragmentManager)
            }

            R.id.btn_chat -> {
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
                KeyboardHelper.show(activity, mViewBinding.editVideoCallMsg)
            }
            R.id.m5 -> {
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
                KeyboardHelper.show(activity, mViewBinding.editVideoCallMsg)
            }

            //开关摄像头
            R.id.btn_camera -> {
                // The icon is chosen from the state before the toggle. The flag is then flipped,
                // and updateCameraState applies it to the views and the engine.
                if (cameraOff) {
                    //开摄像头
                    mViewBinding.ivCamera.setImageResource(R.mipmap.iy)
                } else {
                    mViewBinding.ivCamera.setImageResource(R.mipmap.ix)
                }
                cameraOff = !cameraOff
                val engine = ZegoEffectsUtils.getEngine()
                updateCameraState(engine)
            }
            //镜头前后切换
            R.id.btn_camera_switch -> {
                frontCamera = !frontCamera
                val engine = ZegoEffectsUtils.getEngine()
                engine.useFrontCamera(frontCamera)
            }
            //充值
            R.id.f_ -> {
                // The peer's id, which may be null, goes into the parameter string passed to the
                // recharge dialog.
                val toUserId = if (callPickUpBean.data?.call?.fromUserId == MyApplication.currentUser.id) {
                    callPickUpBean.data?.call?.toUserId
                } else {
                    callPickUpBean.data?.call?.fromUserId
                }
                RechargeDialogHelper.show(
                    requireContext(),
                    childFragmentManager,
                    0,
                    "from=videoCall&toUserId=$toUserId&position=recharge"
                )
            }
            //打开礼物控件
            R.id.btn_gift -> {
                // The first tap only requests the gift list, and onGiftListLoaded builds and shows
                // the dialog. Later taps show the existing dialog.
                if (giftDialog == null) {
                    presenter.requestGiftList()
                } else {
                    giftDialog!!.show()
                }
            }
            //关/开 麦
            R.id.fg -> {
                // Toggles the local flag and applies it. The flag was synced by initEngineAndUser
                // and startPublishStream.
                microphoneMuted = !microphoneMuted
                val engine = ZegoEffectsUtils.getEngine()
                engine.muteMicrophone(microphoneMuted)
            }
            //输入框开始打字
            R.id.f9 -> {
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
                KeyboardHelper.show(activity, mViewBinding.editVideoCallMsg)
            }

            //切换翻译
            R.id.nc -> run {
                // The selection flips, and the adapter receives the opposite of the new selection.
                // The toast shown depends on that same value.
                mViewBinding.iBtnVideoCallAutoTran.isSelected = !mViewBinding.iBtnVideoCallAutoTran.isSelected
                zegoCustomCommandAdapter.setAutoTranslate(!mViewBinding.iBtnVideoCallAutoTran.isSelected)
                if (!mViewBinding.iBtnVideoCallAutoTran.isSelected) {
                    ToastUtil.show(context, R.string.a1m)
                } else {
                    ToastUtil.show(context, R.string.a1l)
                }
            }
            //发送
            R.id.nd -> {
                val message = mViewBinding.editVideoCallMsg.text.toString()
                if (StringUtils.isNotEmpty(message)) {
                    sendCustomCommand(message)
                }
            }
            // Swaps local and remote video between the two views, and does nothing before the
            // peer's stream exists. In full mode, the local preview moves to fullVideo, and the
            // remote stream goes to tvPlayView only if fullVideo was visible (remote camera on);
            // otherwise tvPlayView is hidden. Back in normal mode, the preview returns to
            // tvPlayView if the camera is on, otherwise tvPlayView is hidden and fullVideo shown.
            // The remote stream is then replayed into fullVideo.
            R.id.tvPlayView -> {
                val streamId = remoteStreamId
                //流不存在直接返回
                if (StringUtils.isEmpty(streamId)) return
                fullVideoMode = !fullVideoMode
                if (fullVideoMode) {
                    if (mViewBinding.fullVideo.visibility == View.VISIBLE) {
                        mViewBinding.tvPlayView.visibility = View.VISIBLE
                        startPlayStream(streamId, ZegoEffectsUtils.getEngine(), mViewBinding.tvPlayView)
                    } else {
                        mViewBinding.tvPlayView.visibility = View.GONE
                    }
                    startPreview(ZegoEffectsUtils.getEngine(), mViewBinding.fullVideo)
                } else {
                    if (!cameraOff) {
                        startPreview(ZegoEffectsUtils.getEngine(), mViewBinding.tvPlayView)
                    }else{
                        mViewBinding.tvPlayView.visibility = View.INVISIBLE
                        mViewBinding.fullVideo.visibility = View.VISIBLE
                    }
                    startPlayStream(streamId, ZegoEffectsUtils.getEngine(), mViewBinding.fullVideo)
                }
            }
            // Sends the requested gift and hides the request card. sendGift rejects a null
            // pendingGift with a toast.
            R.id.a_4->{
                sendGift(pendingGift)
                mViewBinding.clAskForGift.visibility = View.GONE
                pendingGift = null
            }
        }
    }

    /**
     * 释放定时器的引用
     */
    private fun disposeGiftTimer() {
        if (giftTimerDisposable != null) {
            giftTimerDisposable!!.dispose()
            giftTimerDisposable = null
        }
    }

    /**
     * Both timers are disposed when the fragment is destroyed. The free-duration ticker is left to
     * the presenter.
     */
    override fun onDestroy() {
        disposeRecordTimer()
        disposeGiftTimer()
        super.onDestroy()
    }

    /**
     * Removes all three tip runnables so none fires after the view is gone. It also dismisses any
     * open dialog or popup, hides the keyboard, unregisters the room handler and logs out of the
     * room.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.tvTip.removeCallbacks(showTipThenScheduleRunnable)
        mViewBinding.tvTip.removeCallbacks(showTipRunnable)
        mViewBinding.tvTip.removeCallbacks(hideTipLaterRunnable)

        if (giftDialog != null) {
            giftDialog!!.dismiss()
        }
        if (infoDialog != null) {
            infoDialog!!.dismiss()
        }

        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        KeyboardHelper.hide(activity)
        //移除引擎监听
        ZegoRoomCallback.removeEventHandler(zegoEventHandler)
        //退出房间
        ZegoEffectsUtils.getEngine().logoutRoom()
    }


    /**
     * On entering picture-in-picture, the gift views are hidden and tvPlayView's current
     * visibility is saved before it is hidden. On leaving, the gift views reappear and the saved
     * value is applied.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        inPictureInPicture = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            setGiftViewsVisibility(View.GONE)
            playViewVisibility = mViewBinding.tvPlayView.visibility
            mViewBinding.tvPlayView.visibility = View.INVISIBLE
        } else {
            setGiftViewsVisibility(View.VISIBLE)
            // This restores the state saved on entering, or what onRemoteCameraStateUpdate
            // recorded while tvPlayView was hidden.
            mViewBinding.tvPlayView.visibility = playViewVisibility
        }
    }

    private fun setGiftViewsVisibility(visibility: Int) {
        mViewBinding.btnGift.visibility = visibility
        mViewBinding.vfConversationGift.visibility = visibility
        mViewBinding.svgaGift.visibility = visibility
    }

    /**
     * Passes the resume to the presenter on every return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }


    /**
     * 关闭摄像头时停止预览，打开摄像头时开启预览
     */
    private fun updateCameraState(engine: ZegoExpressEngine) {
        // With the camera off, the preview is stopped and the camera disabled. The view that held
        // the local preview is hidden and the other view is shown: fullVideo is hidden in full
        // mode, tvPlayView otherwise. With the camera on, both views are shown and the preview
        // restarts in the view that fullVideoMode picks.
        if (cameraOff) {
            //close camera
            if (fullVideoMode) {
                mViewBinding.fullVideo.visibility = View.INVISIBLE
                mViewBinding.tvPlayView.visibility = View.VISIBLE
            } else {
                mViewBinding.fullVideo.visibility = View.VISIBLE
                mViewBinding.tvPlayView.visibility = View.INVISIBLE
            }
            ZegoEffectsUtils.getEngine().stopPreview() //stop preview
            ZegoEffectsUtils.getEngine().enableCamera(false)
        } else {
            mViewBinding.fullVideo.visibility = View.VISIBLE
            mViewBinding.tvPlayView.visibility = View.VISIBLE
            //open camera
            if (fullVideoMode) {
                startPreview(engine, mViewBinding.fullVideo)
            } else {
                startPreview(engine, mViewBinding.tvPlayView)
            }
            ZegoEffectsUtils.getEngine().enableCamera(true)
        }
    }


    /**
     * The wallet's gold, or 0 if missing, reaches only a dialog that already exists.
     */
    override fun onWalletLoaded(response: String) {
        val bean = JsonUtils.fromJson(response, MyWalletBean::class.java)
        giftDialog?.let {
            val gold = bean.data?.wallet?.gold ?: 0L
            it.setGold(gold)
        }

    }

    /**
     * Updates the dialog's gold from the send response, with 0 if missing, and always shows the
     * result toast.
     */
    override fun onGiftSendResult(response: String) {
        val bean = JsonUtils.fromJson(response, GiftSendBackBean::class.java)
        giftDialog?.let {
            val gold = bean.data?.gold ?: 0L
            it.setGold(gold)
        }
        ToastUtil.show(context, R.string.a7d)
    }

    /**
     * A giftId of -1 is treated as no gift chosen and only shows a toast. Otherwise the presenter
     * pays for count gifts on this call with the chosen pay way.
     */
    private fun onGiftPayResult(count: Int, giftId: Int, payWay: Int) {
        if (giftId != -1) {
            presenter.giftPay(
                activity,
                giftId,
                count,
                callPickUpBean.data?.call?.id?: 0L,
                payWay
            )
        } else {
            ToastUtil.show(context, R.string.a78)
        }
    }

    /**
     * Builds the gift dialog from the gift list and the wallet in the result map. If either entry
     * is empty, it returns without a dialog, so the next gift tap requests the list again. A
     * failed request only shows a toast.
     */
    override fun onGiftListLoaded(success: Boolean, map: Map<String, String>) {
        if (success) {
            val giftList = map[AppUrls.GIFT_LIST_KEY]
            val extraResult = map[AppUrls.EXTRA_RESULT_KEY]
            val wallet = map[AppUrls.WALLET_KEY]
            if (StringUtils.isEmpty(giftList)) return
            if (StringUtils.isEmpty(wallet)) return
            val giftListBean = JsonUtils.fromJson(giftList, GiftListBean::class.java)
            val myWalletBean = JsonUtils.fromJson(wallet, MyWalletBean::class.java)
            // Stored so that later gift taps reuse this dialog instead of requesting the list
            // again.
            giftDialog = GiftSendDialog(
                context as FragmentActivity,
                giftListBean,
                null,
                myWalletBean.data?.wallet?.gold.toString()
            )
            giftDialog?.let {
                it.setOnGiftPickedListener { count: Int, giftId: Int, payWay: Int ->
                    onGiftPayResult(
                        count,
                        giftId,
                        payWay
                    )
                }
                it.show()
            }
        } else {
            ToastUtil.show(context, R.string.a31)
        }
    }

    override fun initView(view: View) {
        // The argument must be a CallPickUpBean, otherwise creation fails here with a
        // NullPointerException instead of at a later lateinit read.
        val bean = arguments?.getSerializable("CallPickUpBean")
        if (bean is CallPickUpBean) {
            this.callPickUpBean = bean
        } else {
            throw NullPointerException()
        }
        // The leading "@" is only a placeholder: an ImageSpan over index 0 to 1 replaces it with a
        // 15 dp icon.
        val string = "@" + getString(R.string.u6)
        val spanBuilder = SpannableString(string)
        val drawable = requireContext().getDrawable(R.mipmap.j5)!!
        val iconSize: Int = SizeUtils.dp2px(15f)
        drawable.bounds = Rect(0, 0, iconSize, iconSize)
        spanBuilder.setSpan(ImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvTip.text = spanBuilder
        // Tip timeline: shown until 4 s, when it is hidden. scheduleTipHide then posts a hide at 8
        // s and a show at 124 s. From then on, each show lasts 4 s and repeats every 2 minutes.
        mViewBinding.tvTip.postDelayed(showTipThenScheduleRunnable, 4000)
        //防重复点击
        mViewBinding.btnFollow.setOnThrottleClickListener { onFollowClick(it) }
        // Success hides the follow button. The response message is shown as a toast either way.
        videoCallVM.followResult.observe(this) { response ->
            if (response.isSuccess) {
                mViewBinding.btnFollow.visibility = View.GONE
            }
            ToastUtils.showShort(response.msg)
        }
        // The recommended-gift strip is replaced only by a non-empty list, so an empty result
        // keeps what is shown.
        commonVM.giftListResult.observe(this) { entity ->
            if (entity.recommendList.isNotEmpty()) {
                giftAdapter.setData(entity.recommendList)
            }
        }
        mViewBinding.tvSend.setOnThrottleClickListener(this)
        // Recharge dialog results from the bus are handed to the helper with this fragment's child
        // manager.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) {
                RechargeDialogHelper.handleRechargeResult(it, childFragmentManager)
            }
        //对方索要礼物
        LiveDataBus.with("ws/gift/askFor", String::class.java).observe(this) {
            val bean = JsonUtils.fromJson(it, WsGiftBean::class.java)
            pendingGift = bean?.data
            if (pendingGift != null) {
                mViewBinding.clAskForGift.visibility = View.VISIBLE
                mViewBinding.tvGiftName.text = pendingGift!!.name
                // The price shows the gift's value followed by " coins".
                mViewBinding.tvGiftPrice.text = "${pendingGift!!.value} coins"
                ImageLoader.loadImage(requireContext(), pendingGift!!.icon, mViewBinding.ivGift)
            }
        }
    }

    /**
     * initCallInfo loads durationSeconds, from which the CONNECTED callback's timer counts on,
     * so it runs before the login.
     */
    override fun initData() {
        //初始化ui的数据
        initCallInfo()
        initEngineAndUser()

        //加载礼物列表
        commonVM.loadGifts()
    }

    /**
     * The presenter receives this fragment as its view, so its results come back through the
     * on...Loaded and on...Result overrides.
     */
    override fun createPresenter(): VideoCallingPresenter {
        return VideoCallingPresenter(this)
    }

    /**
     * The runnables are held in fields so that onDestroyView can remove exactly the instances that
     * were posted.
     */
    private val showTipThenScheduleRunnable = Runnable {
        showTipThenSchedule()
    }
    private val showTipRunnable = Runnable {
        showTipAgain()
    }
    private val hideTipLaterRunnable = Runnable {
        hideTipLater()
    }

    //关注对方
    private fun onFollowClick(view: View) {
        // Follows whichever user is the peer. If no peer is found, nothing is sent.
        val data = callPickUpBean.data
        val mine = data?.fromUser?.id == MyApplication.currentUser.id
        val targetUser = if (mine) data?.toUser else data?.fromUser
        val user = targetUser?: return
        videoCallVM.follow(user.id.toString())
    }

    override fun initListener(view: View) {
        // Auto-play is off, so animations run only when onGiftReceived calls play.
        val giftAnimator = SvgaGiftPlayer(context, mViewBinding.svgaGift)
        this.giftAnimator = giftAnimator
        giftAnimator.setAutoPlay(false)

        //init button click
        mViewBinding.btnStop.setOnClickListener(this)
        mViewBinding.btnGift.setOnClickListener(this)
        mViewBinding.tvPlayView.setOnClickListener(this)
        mViewBinding.btnChat.setOnClickListener(this)
        mViewBinding.flMessage.setOnClickListener(this)
        mViewBinding.btnCamera.setOnClickListener(this)
        mViewBinding.btnCameraSwitch.setOnClickListener(this)
        mViewBinding.iBtnVideoCallMsgSend.setOnClickListener(this)
        mViewBinding.iBtnVideoCallAutoTran.setOnClickListener(this)
        // The send button is enabled only while the input holds non-empty text.
        mViewBinding.editVideoCallMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()
                mViewBinding.iBtnVideoCallMsgSend.isEnabled = StringUtils.isNotEmpty(value)
            }

        })

        KeyboardHelper.setup(mViewBinding.editVideoCallMsg)
        // Any editor action with non-empty text sends it and returns true to consume the action.
        // The input is cleared here immediately, not only on a successful send.
        mViewBinding.editVideoCallMsg.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val message = v?.text.toString()
                if (StringUtils.isEmpty(message)) {
                    return false
                }
                sendCustomCommand(message)
                mViewBinding.editVideoCallMsg.setText("")
                return true
            }
        })


        mViewBinding.rvGift.adapter = giftAdapter
        mViewBinding.rvGift.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        mViewBinding.rvGift.addItemDecoration(ItemSpacingBuilder().setSpacing(12f))
        // Tapping a recommended gift sends one of it at once through sendGift, with pay way 0.
        giftAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<GiftPriceItemBinding, GiftBean> {
            override fun onItemClick(
                view: View,
                data: GiftBean,
                position: Int,
                binding: GiftPriceItemBinding
            ) {
                sendGift(data)
            }

        })

        initImmersionBar()

    }

    private fun initImmersionBar() {
        // Makes the activity full screen with hidden bars, and routes keyboard show and hide
        // events to onKeyboardVisibilityChanged.
        ImmersionBar.with(context as FragmentActivity)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .keyboardEnable(true)
            .setOnKeyboardListener { isKeyboardPopup, keyboardHeight ->
                onKeyboardVisibilityChanged(isKeyboardPopup, keyboardHeight)
            }
    }

    private fun showTipThenSchedule() {
        mViewBinding.tvTip.visibility = View.GONE
        scheduleTipHide()
    }

    private fun scheduleTipHide() {
        mViewBinding.tvTip.postDelayed(hideTipLaterRunnable, 4000)
        mViewBinding.tvTip.postDelayed(showTipRunnable, 2 * 60 * 1000)
    }

    private fun showTipAgain() {
        mViewBinding.tvTip.visibility = View.VISIBLE
        scheduleTipHide()
    }

    private fun hideTipLater() {
        mViewBinding.tvTip.visibility = View.GONE
    }

    /**
     * When the keyboard closes, the input row is hidden and the bottom controls return. When it
     * opens, the bottom controls are hidden. The message icon changes in both cases.
     */
    private fun onKeyboardVisibilityChanged(isOpened: Boolean, keyboardHeightPx: Int) {
        if (!isOpened) {
            mViewBinding.llVideoCallInput.visibility = View.GONE
            mViewBinding.bottomGroup.visibility = View.VISIBLE
            mViewBinding.ivMessage.setImageResource(R.mipmap.ba)
        } else {
            mViewBinding.bottomGroup.visibility = View.GONE
            mViewBinding.ivMessage.setImageResource(R.mipmap.bb)
        }
    }


    /**
     * 赠送礼物
     */
    private fun sendGift(bean: GiftBean?) {
        // A null id, -1 or 0 is rejected with a toast. Otherwise one gift is paid on this call
        // with pay way 0, using call id 0 if the id is missing.
        val giftId = bean?.id
        if (giftId == null || giftId == -1 || giftId == 0) {
            ToastUtil.show(context, R.string.a78)
            return
        }
        presenter.giftPay(
            activity,
            giftId,
            1,
            callPickUpBean.data?.call?.id?: 0L,
            0
        )
    }

    private var roomState: ZegoRoomState? = null
    /**
     * Set when the peer's stream appears. Until then, taps on tvPlayView return early.
     */
    private var remoteStreamId: String? = null
}
