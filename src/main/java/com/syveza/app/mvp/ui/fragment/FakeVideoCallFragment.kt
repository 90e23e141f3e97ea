/*
 * Shows a full-screen incoming-call screen for the caller described by a CallDialBean in the
 * arguments, with a looping ringtone, the caller's avatar, name and region, and the call price or
 * a free-call tip. When the caller has an intro video, it plays muted and looping in place of a
 * still cover. The ringtone starts in initParams; initData then fills the views, so it needs
 * callDialBean set by initParams and mViewBinding set by createContentView. Both buttons report
 * back by posting "free_video_call" events, "end" or "start", on EventBus.
 */
package com.syveza.app.mvp.ui.fragment

import android.Manifest
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.sweet.R
import base.BaseFragment
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import app.ui.binding.IncomingCallBinding
import event.EventBus
import image.ImageLoader
import permission.PermissionCallback
import permission.PermissionRequester

class FakeVideoCallFragment : BaseFragment<EmptyPresenter>(), View.OnClickListener {

    /**
     * Ringtone player. It is set to null in onDestroyView, so the safe calls in onPause and
     * onResume do nothing after that.
     */
    var mediaPlayer: MediaPlayer? = null

    private var player: ExoPlayer? = null
    private lateinit var mViewBinding: IncomingCallBinding
    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    private var callDialBean: CallDialBean? = null

    override fun initParams(view: View) {
        // A missing or differently typed extra leaves callDialBean null, while initData requires
        // it to be non-null.
        val bean = arguments?.getSerializable("callDialBean")
        if (bean != null && bean is CallDialBean) {
            callDialBean = bean
        }
        // Looping ringtone from the bundled asset
        mediaPlayer = MediaPlayer()
        mediaPlayer?.isLooping = true
        // The offset and length select the ringtone's bytes within the asset data. The descriptor
        // can be closed once setDataSource has taken them.
        val afd = requireContext().assets.openFd("call.mp3")
        mediaPlayer?.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length
        )
        afd.close()
        // prepare blocks until the ringtone is ready, so start can follow at once.
        mediaPlayer?.prepare()
        mediaPlayer?.start()
    }

    override fun initListener(view: View) {

    }

    override fun initData() {
        bindCallData(callDialBean!!)
        mViewBinding.btnRefuse.setOnClickListener(this)
        mViewBinding.btnAccept.setOnClickListener(this)
    }

    override fun createContentView(): View {
        mViewBinding = IncomingCallBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    fun bindCallData(callDialBean: CallDialBean) {
        ImageLoader.loadImage(
            requireContext(),
            callDialBean.data?.fromUser?.avatar,
            mViewBinding.ivAvatar, R.mipmap.av
        )
        callDialBean.data?.fromUser?.let {
            mViewBinding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity))
        }
        mViewBinding.tvNickname.text = callDialBean.data?.fromUser?.nickname
        // Only call type 1 replaces the status text. Any other type keeps the layout's default.
        if (callDialBean.data?.call?.type == 1) {
            mViewBinding.tvCallStatus.setText(R.string.a1g)
        }
        // A non-empty intro video replaces the still cover. Volume 0 keeps the ringtone the only
        // sound, and REPEAT_MODE_ALL loops the clip.
        if (callDialBean.data?.fromUser?.videoIntro?.isNotEmpty() == true) {
            player = ExoPlayer.Builder(requireContext()).build()
            player?.let {
                it.volume = 0f
                it.repeatMode = Player.REPEAT_MODE_ALL
                mViewBinding.playerView.useController = false
                mViewBinding.playerView.player = it
                mViewBinding.ivCover.visibility = View.GONE
                mViewBinding.playerView.visibility = View.VISIBLE
                // The player is given the URL returned by the app's proxy, not the raw videoIntro
                // address.
                val proxy = MyApplication.getProxy(context)
                val path = proxy?.getProxyUrl(callDialBean.data?.fromUser?.videoIntro)
                it.setMediaItem(MediaItem.fromUri(path!!))
                it.playWhenReady = true
                it.prepare()
            }
        } else {
            mViewBinding.ivCover.visibility = View.VISIBLE
            mViewBinding.playerView.visibility = View.GONE
            ImageLoader.loadImage(
                requireContext(),
                callDialBean.data?.fromUser?.avatar,
                mViewBinding.ivCover
            )
        }

        // Shows the price followed by the suffix string. For example, goldPrice 30 gives "30" plus
        // that suffix.
        mViewBinding.tvPrice.text =
            callDialBean.data!!.call!!.goldPrice.toString() + getString(R.string.a1h)
        // A price of zero or less shows the free tip. The count is shown only when freeCount > 0.
        // With price 0 and freeCount 2, the tip shows "2"; with freeCount 0, the tip shows and the
        // count is hidden.
        if (callDialBean.data!!.call!!.goldPrice <= 0) {
            mViewBinding.priceFreeTipView.visibility =
                if (callDialBean.data!!.call!!.goldPrice <= 0) View.VISIBLE else View.GONE
            val freeNum = callDialBean.data!!.call!!.freeCount
            mViewBinding.tvFreeNum.visibility =
                if (callDialBean.data!!.call!!.freeCount > 0) View.VISIBLE else View.GONE
            mViewBinding.tvFreeNum.text = freeNum.toString()
        } else {
            mViewBinding.priceFreeTipView.visibility = View.GONE
        }
        // 启动动画
        if (mViewBinding.btnAccept.visibility == View.VISIBLE) {
            startAcceptAnimation()
        }
        if (mViewBinding.priceFreeTipView.visibility == View.VISIBLE) {
            startPriceTipAnimation()
        }
    }

    fun startAcceptAnimation() {
        mViewBinding.btnAccept.clearAnimation()
        // Rocks the button about its centre between -30 and 30 degrees. Each 500 ms pass reverses,
        // so one full swing takes 1 s and repeats until cleared.
        val rotation = RotateAnimation(
            -30f, 30f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        mViewBinding.btnAccept.startAnimation(rotation)
    }

    fun startPriceTipAnimation() {
        mViewBinding.priceFreeTipView.clearAnimation()
        // Moves the tip from 20 px above its place down to rest and back, bouncing every 500 ms.
        val animator = TranslateAnimation(0f, 0f, -20f, 0f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        mViewBinding.priceFreeTipView.startAnimation(animator)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The "end" event is posted only from the dialog's confirm button. Dismissing the
            // dialog leaves the call screen as it is.
            R.id.fk -> {
                val dialog =
                    CommonDialog.Builder().setMessage(getString(R.string.a1c)).let {
                        return@let it.setup(
                            getString(R.string.a1s)
                        ).setConfirmButton(getString(R.string.r)) {
                            //挂断
                            EventBus.post(Event("free_video_call", "end"))
                        }.build()
                    }
                dialog.show(childFragmentManager)
            }

            R.id.f5 -> {
                //接听
                PermissionRequester.init(activity).permissions(
                    arrayListOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    )
                ).request(object : PermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        EventBus.post(Event("free_video_call", "start"))
                    }

                    override fun onDenied(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            EventBus.post(Event("free_video_call", "start"))
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player from the view before releasing it.
        mViewBinding.playerView.player = null
        player?.release()
        mViewBinding.btnAccept.clearAnimation()
        mViewBinding.priceFreeTipView.clearAnimation()
        // After stop and release, mediaPlayer is set to null so later lifecycle calls skip it.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Pauses the ringtone while the fragment is not in the foreground. onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
    }

}
