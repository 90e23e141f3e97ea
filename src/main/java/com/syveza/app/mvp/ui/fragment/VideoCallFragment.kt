/*
 * Shows a full-screen call page built from one of three argument beans, and plays a looping
 * ringtone from assets while it is shown. It also asks for microphone permission, plus camera
 * permission for dial calls of type 1. initData picks the binding path, and each path fills the
 * same views. Intro videos and streams go through playVideo into a muted ExoPlayer, and the shared
 * playerListener starts playback once it is ready. onPause and onResume pause and restart the
 * ringtone. onDestroyView undoes what the binding paths started: the player, the animations, the
 * delayed cover runnable, the ringtone and the Zego preview.
 */
package com.syveza.app.mvp.ui.fragment

import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.sweet.R
import base.BaseFragment
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.PermissionDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import databinding.VideoCallBinding
import event.EventBus
import extension.bindClick
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import image.ImageLoader
import permission.PermissionCallback
import permission.PermissionHelper

class VideoCallFragment : BaseFragment<EmptyPresenter>(), View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Inflated in createContentView, and every other method reads it, so that method must run
     * before initData, initListener or any bind call.
     */
    private lateinit var viewBinding: VideoCallBinding
    /**
     * Assigned only in initData, yet onPause, onResume and onDestroyView use it, so they depend on
     * initData having run first.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Null until playVideo builds an instance, and set back to null in onDestroyView.
     */
    private var player: ExoPlayer? = null
    /**
     * Stays null on the stream and user paths, so requestCallPermissions asks for the camera only
     * on the dial path.
     */
    private var callDialBean: CallDialBean? = null
    private var userBean: UserBean? = null

    /**
     * playVideo only prepares the player, so playback starts here once buffering reaches
     * STATE_READY, and the loading view is hidden at the same moment. All other states are
     * ignored.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_READY -> {
                    viewBinding.loadview.visibility = View.GONE
                    player?.play()
                }
            }
        }
    }

    override fun onViewReady(view: View) {

    }

    override fun initData() {
        val callDialBean = arguments?.getSerializable("CallDialBean")

        // Order of precedence: a videoStreamBean wins even if a CallDialBean is also present, and
        // a UserBean is used only when neither is present. With none of the three, no views are
        // bound, but the ringtone and the permission request still run.
        if (arguments?.getSerializable("videoStreamBean") != null) {
            val videoStreamBean =
                arguments?.getSerializable("videoStreamBean") as VideoStreamBean
            bindVideoStream(videoStreamBean)
        } else if (callDialBean is CallDialBean) {
            this.callDialBean = callDialBean
            bindCallDialData(callDialBean)
        } else {
            val userBean = arguments?.getSerializable("UserBean")
            if (userBean is UserBean) {
                this.userBean = userBean
                bindUserInfo(userBean)
            }
        }

        // Looping keeps the ringtone repeating until onPause pauses it or onDestroyView releases
        // it.
        mediaPlayer = MediaPlayer().apply {
            isLooping = true
        }
        // The descriptor points into the packaged assets, so the offset and length pick out the
        // mp3's bytes. It is closed once setDataSource has been given them.
        val afd = requireContext().assets.openFd("call.mp3")
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
        // The synchronous prepare blocks the calling thread until the local file is ready, and
        // only then does start work.
        mediaPlayer.prepare()
        mediaPlayer.start()

        // This runs after this.callDialBean is set above, so the type check inside sees the dial
        // data.
        requestCallPermissions()
    }

    override fun initListener(view: View) {
        viewBinding.btnAccept.setOnClickListener(this)
        viewBinding.btnRefuse.setOnClickListener(this)
    }

    override fun createContentView(): View {
        viewBinding = VideoCallBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    fun bindCallDialData(callDialBean: CallDialBean) {

        // A detached fragment has no context, and it returns before any view or ImageLoader call.
        if (context == null) return

        // When the current user started the call, the page shows the callee (toUser). Otherwise it
        // shows the caller (fromUser) and reveals the accept button.
        if (callDialBean.data != null && callDialBean.data!!.call != null && callDialBean.data!!.call!!.fromUserId == MyApplication.currentUser.id){
            ImageLoader.loadImage(context, callDialBean.data?.toUser?.avatar, viewBinding.ivAvatar, R.mipmap.av)
            callDialBean.data?.let {
                it.toUser?.let {
                    viewBinding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
                }
            }
            viewBinding.tvNickname.text = callDialBean.data?.toUser?.nickname
            // Only call type 1 changes the status text, and other types keep the layout's default.
            if (callDialBean.data?.call?.type == 1) {
                viewBinding.tvCallStatus.setText(R.string.a1d)
            }

            // With no intro video the avatar is shown as a static cover. Otherwise the intro plays
            // muted; the empty-string fallback cannot be reached because emptiness was checked
            // first.
            if (callDialBean.data?.toUser?.videoIntro.isNullOrEmpty()){
                viewBinding.ivCover.visibility = View.VISIBLE
                viewBinding.playerView.visibility = View.GONE
                ImageLoader.loadImage(context, viewBinding.ivCover, callDialBean.data?.toUser?.avatar)
            }else{
                viewBinding.ivCover.visibility = View.GONE
                viewBinding.playerView.visibility = View.VISIBLE
                playVideo(callDialBean.data?.toUser?.videoIntro ?: "")
            }
        }else{
            // The accept button is made visible only on this branch, which is what later triggers
            // startAcceptAnimation.
            viewBinding.btnAccept.visibility = View.VISIBLE
            ImageLoader.loadImage(context, callDialBean.data?.fromUser?.avatar, viewBinding.ivAvatar, R.mipmap.av)
            callDialBean.data?.let {
                it.fromUser?.let {
                    viewBinding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
                }
            }
            viewBinding.tvNickname.text = callDialBean.data?.fromUser?.nickname
            if (callDialBean.data?.call?.type == 1) {
                viewBinding.tvCallStatus.setText(R.string.a1g)
            }

            if (callDialBean.data?.fromUser?.videoIntro.isNullOrEmpty()){
                viewBinding.ivCover.visibility = View.VISIBLE
                viewBinding.playerView.visibility = View.GONE
                ImageLoader.loadImage(context, viewBinding.ivCover, callDialBean.data?.fromUser?.avatar)
            }else{
                viewBinding.ivCover.visibility = View.GONE
                viewBinding.playerView.visibility = View.VISIBLE
                playVideo(callDialBean.data?.fromUser?.videoIntro ?: "")
            }
        }


        // The price shows only when the current user pays. A freeDuration of 0 with a goldPrice of
        // 30 gives "30" followed by the a1h string. Any other freeDuration shows a2y instead.
        if (callDialBean.data?.call?.payUserId == MyApplication.currentUser.id) {
            if (callDialBean.data?.call!!.freeDuration == 0L) {
                viewBinding.tvPrice.text =
                    "${callDialBean.data?.call!!.goldPrice}${getString(R.string.a1h)}"
            } else {
                viewBinding.tvPrice.setText(R.string.a2y)
            }
        }
        if (viewBinding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
    }

    /**
     * Each call builds a new ExoPlayer and binds it to playerView. The volume is zeroed before
     * prepare, and playerListener starts playback later.
     */
    fun playVideo(videoIntro: String){
        player = ExoPlayer.Builder(requireContext()).build()
        viewBinding.playerView.player = player

        player?.addListener(playerListener)

        player?.setMediaItem(MediaItem.fromUri(videoIntro))
        player?.volume = 0f
        player?.prepare()
    }

    /**
     * RECORD_AUDIO is always requested, while CAMERA is added only for a dial call of type 1.
     */
    private fun requestCallPermissions() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add("android.permission.RECORD_AUDIO")
        if (callDialBean != null && callDialBean?.data?.call?.type == 1) {
            //视频通话相关权限
            permissions.add("android.permission.CAMERA")
        }
        //没有权限则请求权限
        PermissionHelper.with(activity).permission(permissions).request(object : PermissionCallback {
            override fun onGranted(permissions: List<String>, isAll: Boolean) {}
            // Camera denial is checked first, so only one dialog is shown. Confirming opens system
            // settings when the user chose never ask again. Otherwise it repeats the full request,
            // which can keep looping until the permissions are granted.
            override fun onDenied(permissions: List<String>, never: Boolean) {
                if (permissions.contains("android.permission.CAMERA")) {
                    val dialog = PermissionDialog(context, PermissionDialog.TYPE_CAMERA)
                    dialog.setOnConfirmListener {
                        if (never) {
                            PermissionHelper.openSettings(context, permissions)
                        } else {
                            requestCallPermissions()
                        }
                    }
                    dialog.show()
                } else if (permissions.contains("android.permission.RECORD_AUDIO")) {
                    val dialog = PermissionDialog(context, PermissionDialog.TYPE_MICROPHONE)
                    dialog.setOnConfirmListener {
                        if (never) {
                            PermissionHelper.openSettings(context, permissions)
                        } else {
                            requestCallPermissions()
                        }
                    }
                    dialog.show()
                }
            }
        })
    }

    /**
     * btnCall gets its listener from bindClick in bindVideoStream. The two other ids post
     * conversation_type events, directly or through a confirm dialog whose negative button posts
     * close with reason btn_refuse.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCall -> {
                val activity = requireActivity()
                // The call starts only when the host is VideoCallActivity; in any other host the
                // click does nothing. The call button is then swapped for ivAccept and its SVGA
                // animation stops.
                if (activity is VideoCallActivity) {
                    activity.startCall()
                    viewBinding.btnCall.visibility = View.GONE
                    viewBinding.btnCallSvga.stopAnimation(true)
                    viewBinding.tvText.setText(R.string.aal)
                    viewBinding.ivAccept.visibility = View.VISIBLE
                }
            }
            R.id.f5 -> EventBus.post(Event("conversation_type", "start"))
            R.id.fk -> CommonDialog.Builder().setTitle(getString(R.string.a1c))
                .setMessage(getString(R.string.a1s))
                .setNegativeButton(getString(R.string.r)) {
                    EventBus.post(Event("conversation_type", "close", mapOf(Pair("reason", "btn_refuse"))))
                }.build()
                .show(childFragmentManager)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {}
    override fun onDestroyView() {
        super.onDestroyView()

        // The pending cover runnable is removed so it cannot touch videoCover after the view is
        // gone. The player is detached from its view before being released.
        viewBinding.videoCover.removeCallbacks(showCoverRunnable)
        viewBinding.playerView.player = null
        player?.removeListener(playerListener)
        player?.release()
        player = null

        viewBinding.btnCallSvga.stopAnimation(true)
        viewBinding.btnAccept.clearAnimation()
        // The ringtone player cannot be used after release, and onResume would start it again only
        // if initData built a new one.
        mediaPlayer.release()
        // This stops the local preview that bindVideoStream may have started on the same engine.
        if (ZegoEffectsUtils.getEngine() != null) {
            ZegoEffectsUtils.getEngine().stopPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.start()
    }

    /**
     * This makes videoCover visible. It is posted 15 s after binding a stream of
     * type 1.
     */
    private val showCoverRunnable = Runnable {
        viewBinding.videoCover.visibility = View.VISIBLE
    }

    /**
     * Any running animation is cleared first so repeated calls do not stack. The button rocks from
     * -30° to 30° around its centre, 500 ms each way, reversing forever until onDestroyView clears
     * it.
     */
    private fun startAcceptAnimation() {
        viewBinding.btnAccept.clearAnimation()
        val anim: Animation = RotateAnimation(
            -30f, 30f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 500
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        viewBinding.btnAccept.startAnimation(anim)
    }

    /**
     * On the user path the accept button is never revealed, there is no intro video and no price,
     * and only the status text is set.
     */
    private fun bindUserInfo(userBean: UserBean) {
        ImageLoader.loadImage(context, userBean.avatar, viewBinding.ivAvatar, R.mipmap.av)
        viewBinding.ivRegion.setImageResource(userBean.getRegionIv(context as FragmentActivity))
        viewBinding.tvNickname.text = userBean.nickname
        viewBinding.tvCallStatus.setText(R.string.a1d)
    }

    private fun bindVideoStream(videoStreamBean: VideoStreamBean) {
        ImageLoader.loadImage(context, videoStreamBean.avatar, viewBinding.ivAvatar, R.mipmap.av)
        viewBinding.ivPrice.visibility = View.GONE
        viewBinding.tvLiveStatus.visibility = View.VISIBLE
        viewBinding.ivRegion.setImageResource(videoStreamBean.getRegionIv(requireContext()))
        viewBinding.tvNickname.text = videoStreamBean.nickname
        viewBinding.ivAccept.visibility = View.VISIBLE
        viewBinding.tvText.visibility = View.VISIBLE
        viewBinding.tvCallStatus.visibility = View.GONE
        val playerUrl = videoStreamBean.url
        // Without a URL the cover and player keep their layout defaults and no ExoPlayer is
        // created.
        if (!playerUrl.isNullOrEmpty()) {
            viewBinding.ivCover.visibility = View.GONE
            viewBinding.playerView.visibility = View.VISIBLE
            viewBinding.loadview.visibility = View.VISIBLE
            playVideo(playerUrl)
        }
        // For stream type 1 videoCover appears after 15000 ms; onDestroyView cancels it if the
        // view goes first.
        if (videoStreamBean.videoStreamType == 1) {
            viewBinding.videoCover.postDelayed(showCoverRunnable, 15000)
        }

        viewBinding.cardSmall.visibility = View.VISIBLE
        // When isBeCall is set, ivAccept stays hidden until btnCall is clicked. If the SVGA asset
        // fails to decode, onError does nothing and the button stays without animation.
        if (videoStreamBean.isBeCall){
            viewBinding.btnCall.visibility = View.VISIBLE
            viewBinding.tvText.setText(R.string.a07)
            viewBinding.ivAccept.visibility = View.INVISIBLE
            viewBinding.btnCall.bindClick(this)
            SVGAParser(requireContext()).decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    viewBinding.btnCallSvga.setImageDrawable(SVGADrawable(videoItem))
                    viewBinding.btnCallSvga.startAnimation()
                }

                override fun onError() {
                }
            })
        }
        // The local camera preview renders into ttSmall, filling it while keeping the aspect
        // ratio, and only when the Zego engine exists.
        val canvas = ZegoCanvas(viewBinding.ttSmall)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        if (ZegoEffectsUtils.getEngine() != null) {
            ZegoEffectsUtils.getEngine().startPreview(canvas)
        }
    }
}
