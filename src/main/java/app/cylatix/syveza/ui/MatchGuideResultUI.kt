/*
 * Shows a matched user's muted video clip next to the local camera preview and drives a 15-second
 * countdown per user. The first user comes from the launching intent and later users from the view
 * model's match LiveData, which goes through bindUser after Next is pressed or the countdown ends.
 * During the countdown the left heart lights at a random second, and tapping the heart container
 * toggles the right heart. The recharge dialog opens once both hearts are lit. onPause stops the
 * player, preview and timer but keeps elapsedMillis, so onResume continues the same countdown.
 */
package app.cylatix.syveza.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.CountDownTimer
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.MatchGuideVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.zego.ZegoEffectsUtils
import databinding.ActivityMatchGuideResultBinding
import click.ViewClickHelper
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import image.ImageLoader
import kotlin.random.Random

class MatchGuideResultUI : BaseTitleUI<ActivityMatchGuideResultBinding>() {
    /**
     * Second at which the left heart lights; Random.nextInt(1, 15) yields 1 to 14.
     */
    private var randomSecond = 0
    /**
     * Milliseconds of the countdown already used. It survives onPause so startCountdown can
     * resume, and only bindUser sets it back to 0.
     */
    private var elapsedMillis = 0L
    /**
     * Keeps the countdown from opening the recharge dialog again while it is already up; it is
     * cleared when a heart goes off or a payment fails.
     */
    var dialogShown = false

    /**
     * With camera permission the preview starts at once; otherwise the request result comes back
     * through onPermissionResult.
     */
    private fun onPreviewClick(view: View) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPreview()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * The next user arrives through the match observer into bindUser, which restarts the
     * countdown; until then no timer runs.
     */
    private fun onNextClick(view: View) {
        player?.pause()
        cancelTimer()
        resetViews()
        viewModel.loadNextUser()
    }

    private fun onHeartContainerClick(view: View) {
        // Toggle the right heart; both hearts lit opens the recharge dialog
        mViewBinding.rightHeart.visibility =
            if (mViewBinding.rightHeart.visibility == View.INVISIBLE) View.VISIBLE
            else View.INVISIBLE

        // Example: the left heart lit at second 7, then a tap shows the right heart and opens the
        // dialog; a second tap hides it and clears dialogShown.
        if (mViewBinding.leftHeart.visibility == View.VISIBLE &&
            mViewBinding.rightHeart.visibility == View.VISIBLE
        ) {
            dialogShown = true
            RechargeDialogHelper.show(this, supportFragmentManager, 1, "MatchGuideResultUI")
        } else {
            dialogShown = false
        }
    }

    /**
     * A refusal only offers a dialog whose negative button opens the app's system settings page.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startPreview()
        } else {
            CommonDialog.Builder()
                .setTitle(getString(R.string.a7u))
                .setMessage(getString(R.string.a_7))
                .setPositiveButton(getString(R.string.a1s)) {
                    it.dismiss()
                }
                .setNegativeButton(getString(R.string.c)) {
                    it.dismiss()
                    PermissionUtils.launchAppDetailsSettings()
                }
                .build()
                .show(supportFragmentManager)
        }
    }

    /**
     * Renders the local camera through the Zego engine into videoPreview and removes the cover2
     * overlay that hides it.
     */
    private fun startPreview() {
        val canvas = ZegoCanvas(mViewBinding.videoPreview)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        ZegoEffectsUtils.getEngine().startPreview(canvas)
        mViewBinding.cover2.visibility = View.GONE
    }

    private fun stopPreview() {
        // The cover goes back up before the engine stops, so the view never shows a frozen frame.
        mViewBinding.cover2.visibility = View.VISIBLE
        ZegoEffectsUtils.getEngine().stopPreview()
    }

    private val viewModel by viewModels<MatchGuideVM>()
    private val cornerRadius = SizeUtils.dp2px(10f)
    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            onPermissionResult(granted)
        }

    private var player: ExoPlayer? = null

    /**
     * Full countdown length in milliseconds; the progress bar is fed values from 0 up to this.
     */
    private val totalMillis = 15000L
    private var countDownTimer: CountDownTimer? = null


    fun cancelTimer() {
        countDownTimer?.cancel()
        // Setting the field to null lets startCountdown and later calls treat the timer as gone.
        countDownTimer = null
    }

    /**
     * The view is detached before release, and any exception is ignored so teardown continues.
     */
    private fun releasePlayer() {
        try {
            mViewBinding.playerView.player = null
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        stopPreview()
        // Only the timer is cancelled; elapsedMillis keeps its value for onResume.
        cancelTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Also runs right after initView on first start, when elapsedMillis is 0 and the countdown
     * gets the full 15 s.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPreview()
        }
        // The comparison with false is true only for an existing paused player; a null player is
        // skipped.
        if (player?.isPlaying == false) {
            player?.play()

        }
        startCountdown()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)

        // Success binds the new user; code 4010 shows the server message with a button leading to
        // recharge; any other failure is a toast.
        viewModel.getMatchUserLiveData().observe(this) { response ->
            if (response.isSuccess) {
                val data = response.data as LiveStreamUserEntity
                bindUser(data)


            } else if (response.code == 4010) {

                CommonDialog.Builder()
                    .setTitle(getString(R.string.a7u))
                    .setMessage(response.msg)
                    .setPositiveButton(getString(R.string.a1s))
                    .setNegativeButton(getString(R.string.a3)) {
                        it.dismiss()
                        RechargeDialogHelper.show(this, supportFragmentManager, 1, "MatchGuideResultUI")
                    }
                    .build()
                    .show(supportFragmentManager)

            } else {
                ToastUtils.showShort(response.msg)
            }


        }
    }

    /**
     * Clears the same views as resetViews, then loads the new clip. elapsedMillis is zeroed before
     * startCountdown so each user gets the full 15 s.
     */
    private fun bindUser(data: LiveStreamUserEntity) {
        setTitleText(data.nickname)
        mViewBinding.text1.text = getString(R.string.a_8)
        mViewBinding.text2.visibility = View.GONE
        mViewBinding.leftHeart.visibility = View.INVISIBLE
        mViewBinding.rightHeart.visibility = View.INVISIBLE

        mViewBinding.tvDesc.text = data.intro
        ImageLoader.loadRoundAvatar(this, data.portrait, mViewBinding.ivCover, 0, 10)
        randomSecond = Random.nextInt(1, 15)
        loadVideo(data.url!!)
        elapsedMillis = 0L
        startCountdown()
    }

    /**
     * The countdown is not started here; onResume starts it once the activity is visible.
     */
    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)

        val data =
            intent.getSerializableExtra("key_data") as LiveStreamUserEntity
        setTitleText(data.nickname)
        initBackButton()
        mViewBinding.tvDesc.text = data.intro
        ImageLoader.loadRoundAvatar(this, data.portrait, mViewBinding.ivCover, 0, 10)
        loadVideo(data.url!!)
        randomSecond = Random.nextInt(1, 15)

        // The outline providers clip the video and the camera preview to rounded rectangles with a
        // 10 dp radius.
        mViewBinding.playerView.clipToOutline = true
        mViewBinding.playerView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1f)
                }
            }
        }
        mViewBinding.videoPreview.clipToOutline = true
        mViewBinding.videoPreview.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1f)
                }
            }
        }

        ViewClickHelper.setClickListener(mViewBinding.cover2, { onPreviewClick(it) })

        ViewClickHelper.setClickListener(mViewBinding.btnNext, { onNextClick(it) })

        ViewClickHelper.setClickListener(mViewBinding.heartContainer, { onHeartContainerClick(it) })

        // A payment success event closes this screen.
        LiveDataBus.with("ws/payment/success").observe(this) {
                finish()
        }

        // After a failed payment the right heart goes dark and dialogShown resets, so lighting
        // both hearts can open the dialog again.
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) {
                RechargeDialogHelper.handleRechargeResult(it, supportFragmentManager)
                if (!it.isPaySuccess) {
                    dialogShown = false
                    mViewBinding.rightHeart.visibility = View.INVISIBLE
                }
            }
    }

    /**
     * cover1 hides the player until it reaches STATE_READY; playback is muted and starts as soon
     * as preparation ends.
     */
    private fun loadVideo(url: String) {
        mViewBinding.cover1.visibility = View.VISIBLE
        // The previous user's player is released before the next one is built.
        releasePlayer()
        player = ExoPlayer.Builder(this).build()

        player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_READY) {
                    mViewBinding.cover1.visibility = View.GONE
                }
            }
        })

        val mediaItem = MediaItem.fromUri(url)
        player!!.setMediaItem(mediaItem)
        player!!.volume = 0f
        mViewBinding.playerView.player = player
        player!!.playWhenReady = true
        player!!.prepare()

    }

    private fun resetViews() {
        mViewBinding.text1.text = getString(R.string.a_8)
        mViewBinding.text2.visibility = View.GONE
        mViewBinding.leftHeart.visibility = View.INVISIBLE
        mViewBinding.rightHeart.visibility = View.INVISIBLE
    }

    /**
     * The old timer is cancelled first so two timers never tick together. Example: paused at 6200
     * ms, it resumes with 8800 ms left, ticking every 100 ms.
     */
    private fun startCountdown() {
        countDownTimer?.cancel()

        // Resume from the time already elapsed
        val duration = totalMillis - elapsedMillis

        countDownTimer = object : CountDownTimer(duration, 100L) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 8800 ms left gives elapsedMillis 6200.
                elapsedMillis = totalMillis - millisUntilFinished

                runOnUiThread {
                    // With totalMillis at 15000 this check always holds, so the block runs on
                    // every tick.
                    if (totalMillis.toInt() % 1000 == 0) {
                        // Integer division, so ten ticks share a second: 7000 to 7999 ms all give
                        // 7. The branch below repeats on each of them, and dialogShown stops a
                        // second dialog.
                        val seconds = elapsedMillis / 1000

                        // The left heart lights up at a random second
                        if (seconds == randomSecond.toLong()) {
                            mViewBinding.leftHeart.visibility = View.VISIBLE
                            mViewBinding.text1.text = getString(R.string.a_9)
                            // This opens the dialog only if the user lit the right heart before
                            // the left one came on.
                            if (mViewBinding.leftHeart.visibility == View.VISIBLE &&
                                mViewBinding.rightHeart.visibility == View.VISIBLE &&
                                !dialogShown
                            ) {
                                dialogShown = true
                                RechargeDialogHelper.show(
                                    this@MatchGuideResultUI,
                                    supportFragmentManager, 1, "MatchGuideResultUI"
                                )
                            }
                        }

                        // At second 5 the second line of text appears, again on each tick of that
                        // second.
                        if (seconds == 5L) {
                            mViewBinding.text2.visibility = View.VISIBLE
                        }
                    }
                    // Progress is set in milliseconds, from 0 up toward 15000.
                    mViewBinding.progress.progress = elapsedMillis.toInt()
                }
            }

            // When time runs out the clip is dropped, the views reset and the bar fills, then the
            // next user is requested.
            override fun onFinish() {
                runOnUiThread {
                    releasePlayer()
                    resetViews()
                    mViewBinding.progress.progress = totalMillis.toInt()
                    viewModel.loadNextUser()
                }
            }
        }.start()
    }

}
