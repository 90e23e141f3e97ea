/*
 * Shows an in-call video screen: the peer's side is a video streamed from the call's videoPath
 * through ExoPlayer, and the local camera is previewed through the shared Zego engine. initParams
 * reads the CallDialBean from the arguments. initView then uses it for the peer's name, avatar and
 * region, the video source, the mute state and the button handlers, and onCallStart starts the
 * elapsed-time counter. Incoming gifts pass through enqueueGift, which shows one gift banner at a
 * time. Each banner is removed after a three-second timer, and the end of its exit animation pulls
 * the next gift from pendingGifts. onDestroyView releases the player, stops the preview and
 * disposes both timers.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R

import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.presenter.FakeVideoPresenter
import com.syveza.app.mvp.view.dialog.GiftSendDialog
import com.syveza.app.zego.ZegoEffectsUtils

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.ui.binding.GiftItemBinding
import app.ui.binding.VideoCallBinding

import helper.DateFormatter
import helper.SvgaGiftPlayer as GiftAnimPlayer

import image.ImageLoader
import base.BaseFragment
import base.RxUtils

import utils.BaseObserver
import utils.ResourceUtil
import utils.StringUtils

import ext.setOnThrottleClickListener
import dialog.BaseDialog
import event.EventBus
import utils.ToastUtil

import contract.FakeVideoView

class FakeVideoCallIngFragment : BaseFragment<FakeVideoPresenter>(), View.OnClickListener, FakeVideoView {
    private lateinit var viewBinding: VideoCallBinding
    private var player : ExoPlayer? = null

    /**
     * Non-null and not disposed while a gift banner's three-second timer runs; enqueueGift checks
     * it to decide between showing a gift now and queuing it.
     */
    private var giftDisposable: Disposable? = null
    /**
     * Gifts waiting for the current banner to finish, kept in arrival order and drained from the
     * head by showNextGift.
     */
    private val pendingGifts = ArrayList<CallGiftBean>()
    /**
     * Elapsed-call-time ticker, also registered with the presenter's disposables.
     */
    private var recordTimeDisposable: Disposable? = null

    private var giftAnimator: GiftAnimPlayer? = null

    private var walletDialog: GiftSendDialog? = null

    private var callDialBean: CallDialBean? = null

    override fun initParams(view: View) {
        // If the key is missing or holds another type, callDialBean stays null, and every later
        // read falls back to null or its default.
        val callDialBeanObj = arguments?.getSerializable("callDialBean")
        if (callDialBeanObj != null && callDialBeanObj is CallDialBean) {
            callDialBean = callDialBeanObj
        }
    }

    override fun onCallStart() {
        startDurationTimer(0)
    }

    override fun initView(view: View) {
        giftAnimator = GiftAnimPlayer(context, viewBinding.svgaGift);
        giftAnimator?.setVisible(false)

        // the other side of the call
        val otherUser = if (callDialBean?.data?.fromUser?.id == MyApplication.currentUser.id) {
            callDialBean?.data?.toUser
        } else {
            callDialBean?.data?.fromUser
        }
        if (otherUser != null) {
            // The cast requires the host context to be a FragmentActivity.
            val regionIdentifier = otherUser.getRegionIv(context as FragmentActivity)
            viewBinding.ivRegion.setImageResource(regionIdentifier)
        }
        viewBinding.tvNickname.text = otherUser?.nickname
        ImageLoader.loadImage(requireContext(), otherUser?.avatar, viewBinding.ivAvatar, R.mipmap.av)

        val engine = ZegoEffectsUtils.getEngine()
        // start preview
        startLocalPreview(engine, viewBinding.tvPlayView)

        // initialize player
        player = ExoPlayer.Builder(requireContext()).build()
        // ExoPlayer does not start on its own unless playWhenReady is set, so play() is called
        // here. This runs every time the state returns to READY, including after rebuffering, and
        // it also hides the loading view.
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    viewBinding.loading.visibility = View.GONE
                    player?.play()
                }
            }
        })

        viewBinding.playerView.setPlayer(player)

        // silence the video unless the call is explicitly not muted
        val muted = callDialBean?.data?.call?.mute ?: true
        // A null mute flag or a missing bean counts as muted, e.g. mute = null → true → volume 0;
        // only an explicit false keeps sound.
        if (muted) {
            player?.setVolume(0f)
        }

        // load video url
        player?.setMediaItem(MediaItem.fromUri((callDialBean?.data?.call?.videoPath) ?: ""))
        // prepare player
        player?.prepare()

        viewBinding.btnStop.setOnClickListener(this)
        viewBinding.btnGift.setOnClickListener(this)
        viewBinding.btnCoin.setOnClickListener(this)
        viewBinding.btnMic.setOnClickListener(this)
        viewBinding.btnCamera.setOnClickListener(this)
        viewBinding.btnCameraSwitch.setOnClickListener(this)
        // The chat button bypasses onClick and uses a throttled listener, so rapid taps open the
        // recharge dialog at most once per throttle window.
        viewBinding.btnChat.setOnThrottleClickListener { openPickUpPage() }
    }

    override fun createContentView(): View {
        viewBinding = VideoCallBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    fun enqueueGift(callGiftBean: CallGiftBean) {
        // animator
        if (callGiftBean.data?.gift?.animateType != 0) {
            giftAnimator?.play(callGiftBean.data?.gift?.animateResource)
        }

        // A gift is shown immediately only when the queue is empty and no banner timer is active.
        // Otherwise it is appended, so the order of arrival is kept.
        if (pendingGifts.size == 0) {
            if (giftDisposable == null || giftDisposable!!.isDisposed) {
                showGift(callGiftBean)
            } else {
                pendingGifts.add(callGiftBean)
            }
        } else {
            pendingGifts.add(callGiftBean)
        }
    }

    override fun createPresenter(): FakeVideoPresenter {
        return FakeVideoPresenter(this);
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.f6,
            R.id.f7,
            R.id.f_,
            R.id.btn_gift,
            -> {
                openPickUpPage()
            }
            // Opens the recharge dialog and also shows a toast.
            R.id.fg -> {
                openPickUpPage()
                ToastUtil.show(context, getString(R.string.a2r))
            }
            R.id.btn_stop -> {
                val dialog: BaseDialog = CommonDialog.Builder()
                    .setTitle(getString(R.string.a1c))
                    .setMessage(getString(R.string.a1s))
                    .setPositiveButton(getString(R.string.r)
                    ) {
                        // Only the positive button posts the end event; dismissing the dialog
                        // leaves the call running.
                        EventBus.post(
                            Event(
                                "free_video_call", "end"
                            )
                        )
                    }
                    .build()
                dialog.show(childFragmentManager)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // player
        viewBinding.playerView.setPlayer(null)
        player?.release()
        player = null

        // Fetched through getEngine again; this stops the same preview started in initView.
        ZegoEffectsUtils.getEngine().stopPreview()

        // Neither timer may run on into a detached fragment.
        cancelGiftTimer()
        recordTimeDisposable?.dispose()
    }

    /**
     * Replaces the banner on screen with one for this gift and arms its auto-hide timer. At most
     * one existing child, the oldest, is removed before the new one is added.
     */
    private fun displayGift(bean: CallGiftBean) {
        var childCount = viewBinding.vfConversationGift.childCount
        // remove the oldest gift item with an exit animation
        if (childCount != 0) {
            val view = viewBinding.vfConversationGift.getChildAt(0)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            view.animation = animation
            viewBinding.vfConversationGift.removeView(view)
        }
        // The previous timer is cancelled so its onComplete cannot remove the banner added below.
        cancelGiftTimer()
        // binding
        val itemBinding = GiftItemBinding.inflate(layoutInflater)

        // information
        ImageLoader.loadImage(context, itemBinding.civGiftAvatar, bean.data?.fromUser?.avatar)
        itemBinding.tvGiftNickName.text = bean.data?.fromUser?.nickname
        itemBinding.tvGiftName.text = StringUtils.format(ResourceUtil.getString(context, R.string.a1f), bean.data?.gift?.name)
        ImageLoader.loadImage(context, itemBinding.ivGift, bean.data?.gift?.icon)
        itemBinding.tvGiftCount.text = StringUtils.format("×%d", bean.data?.number)

        // update user gold in gift dialog
        if (bean.data?.call?.payUserId == MyApplication.currentUser.id) {
            // The dialog's balance is updated only when the current user pays for the call; a
            // missing wallet sets it to 0.
            walletDialog?.setGold(bean.data?.payUserWallet?.gold ?: 0L)
        }

        // animator
        val showAnimator = AnimationUtils.loadAnimation(activity, R.anim.o)
        itemBinding.root.animation = showAnimator
        viewBinding.vfConversationGift.addView(itemBinding.root)

        // interval(1s).take(3) emits at 1, 2 and 3 seconds and then completes, so a banner stays
        // about three seconds. onSubscribe stores the disposable so that enqueueGift and
        // cancelGiftTimer can see it.
        Observable.interval(1, TimeUnit.SECONDS).take(3).compose(RxUtils.ioMain())
            .subscribe(object : BaseObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    giftDisposable = d
                }

                override fun onComplete() {
                    // remove the newest gift item once the timer ends, then show the next queued gift
                    if (viewBinding.vfConversationGift.childCount != 0) {
                        val view = viewBinding.vfConversationGift.getChildAt(viewBinding.vfConversationGift.childCount - 1)
                        val animation = AnimationUtils.loadAnimation(activity, R.anim.p)
                        view.animation = animation
                        viewBinding.vfConversationGift.removeView(view)
                        view.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                showNextGift()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                    }
                }

            })
    }

    private fun openPickUpPage() {
        // Picks the peer's id from the other direction to initView: a current user equal to toUser
        // gives fromUser's id, and anything else gives toUser's id. A null id is interpolated as
        // the text "null".
        val toUserId = if (callDialBean?.data?.toUser?.id == MyApplication.currentUser.id) {
            callDialBean?.data?.fromUser?.id
        } else {
            callDialBean?.data?.toUser?.id
        }
        RechargeDialogHelper.show(
            requireContext(), childFragmentManager,
            1,
            "from=freeVideoCall&toUserId=$toUserId&position=pick_up"
        )
    }

    /**
     * The head is shown before it is removed; displayGift does not touch the queue, so the head
     * cannot change in between.
     */
    private fun showNextGift() {
        val size = pendingGifts.size
        if (size != 0) {
            val first = pendingGifts[0]
            showGift(first)
            // remove(first) deletes by equality, so it drops the first element equal to the head.
            pendingGifts.remove(first)
        }
    }

    private fun showGift(bean: CallGiftBean) {
        displayGift(bean)
    }

    /**
     * A canvas is built and the preview started even when videoView is null; only the visibility
     * change is skipped.
     */
    private fun startLocalPreview(engine: ZegoExpressEngine, videoView: TextureView?) {
        if (null != videoView) {
            videoView.setVisibility(View.VISIBLE)
        }
        val canvas = ZegoCanvas(videoView)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        canvas.backgroundColor = Color.parseColor("#80FF9BAC")
        engine.startPreview(canvas)

        // The camera is enabled and set to the front lens after the preview is started on the
        // canvas.
        engine.enableCamera(true)
        // front camera
        engine.useFrontCamera(true)
    }

    private fun startDurationTimer(delaySeconds: Long) {
        // Each tick value is the number of seconds since the first tick; with delaySeconds = 0 the
        // first tick is 0 and is emitted immediately, then 1, 2, and so on.
        val action: (Long) -> Unit = {
            viewBinding.tvDuration.text = DateFormatter.formatDuration(it)
        }
        recordTimeDisposable = Observable.interval(
            delaySeconds, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(action)
        // It is also registered with the presenter, so it is released there as well as in
        // onDestroyView.
        recordTimeDisposable?.let {
            presenter.addDispose(it)
        }
    }

    private fun cancelGiftTimer() {
        // cancel gift auto hide timer
        if (giftDisposable != null) {
            giftDisposable?.dispose()
            giftDisposable = null
        }
    }
}
