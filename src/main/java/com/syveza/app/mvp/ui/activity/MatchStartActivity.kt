/*
 * Runs a matching screen where one button starts or cancels a match through the presenter while an
 * animation and looping audio play. initData may start a match at once, then creates a Zego media
 * player that loops an asset sound. The presenter answers in onMatchResult, which toggles the
 * button's selected state, plays the animation and schedules timeoutTask to restart matching after
 * the server's wait time. On failure it resets the screen and shows a recharge or tip dialog, and
 * recharge outcomes arriving on LiveDataBus can close the screen. onStop cancels matching and the
 * pending restart, and onDestroy releases the player.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.MatchStartBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.MatchWaitBean
import com.syveza.app.mvp.presenter.MatchStartPresenter
import com.syveza.app.mvp.view.dialog.TipDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import im.zego.zegoexpress.ZegoMediaPlayer
import java.util.Random
import k5.MatchStartView
import utils.JsonUtils
import c6.clickWithDebounce
import image.ImageLoader

class MatchStartActivity : BaseActivity<MatchStartPresenter>(), MatchStartView, View.OnClickListener {
    // Restarts matching once the wait time reported by the server has passed
    private val timeoutTask = Runnable { presenter.startMatch() }
    /**
     * Assigned in createContentView, and every other method reads it, so none of them may run
     * before that inflation.
     */
    private lateinit var viewBinding: MatchStartBinding
    /**
     * Returns early while already animating, so repeated successful results never restart the
     * animation. It picks one of two assets with equal odds and decodes asynchronously, and a
     * decode error just leaves nothing playing.
     */
    private fun playSvga() {
        if (viewBinding.svgaImageView.isAnimating) {
            return
        }
        val svgaName = if (Random().nextBoolean()) {
            "svga_match1.svga"
        } else {
            "svga_match2.svga"
        }
        val parser = SVGAParser(this)
        parser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                viewBinding.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                viewBinding.svgaImageView.startAnimation()
            }

        })
    }

    /**
     * The button's selected state marks a running match: selected cancels, unselected starts. The
     * button only changes when the presenter reports back in onMatchResult.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.fm) {
            if (v.isSelected) {
                presenter.cancelMatch()
            } else {
                presenter.startMatch()
            }
        }
    }

    override fun createPresenter(): MatchStartPresenter {
        return MatchStartPresenter(this)
    }

    /**
     * Created in initData and released in onDestroy, so onStop and onDestroy rely on initData
     * having run.
     */
    private lateinit var mediaPlayer: ZegoMediaPlayer
    override fun onDestroy() {
        super.onDestroy()
        ZegoEffectsUtils.getEngine().destroyMediaPlayer(mediaPlayer)
    }

    override fun onPause() {
        super.onPause()
        // Goes through onClick just as a user tap would, and only while matching runs (button
        // selected), so leaving the screen cancels a match and never starts one.
        if (viewBinding.btnStart.isSelected) viewBinding.btnStart.performClick()
    }

    /**
     * Removing timeoutTask here keeps a pending restart from calling startMatch while the screen
     * is hidden.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
        presenter.cancelMatch()
        viewBinding.svgaImageView.stopAnimation(true)
        viewBinding.root.removeCallbacks(timeoutTask)
    }

    override fun createContentView(): View {
        viewBinding = MatchStartBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Any stop result, success or failure, closes the screen.
     */
    override fun onMatchStopped(success: Boolean, response: String) {
        finish()
    }

    override fun onMatchResult(success: Boolean, response: String) {
        val bean = JsonUtils.fromJson(response, MatchWaitBean::class.java)
        if (success) {
            // Example: a waitTimeMs of 5000 drops any earlier pending restart and calls startMatch
            // again after 5 seconds. A missing or zero wait schedules nothing, but the animation
            // still plays.
            val waitTime = bean?.data?.waitTimeMs ?: 0L
            if (waitTime > 0) {
                viewBinding.root.removeCallbacks(timeoutTask)
                viewBinding.root.postDelayed(timeoutTask, waitTime)
            }
            playSvga()
            viewBinding.btnStart.isSelected = true
            viewBinding.btnStart.text = getText(R.string.a_b)
        } else {
            // Failure returns the screen to idle, then shows a recharge dialog for the no-gold
            // code or a tip with the server's message.
            viewBinding.svgaImageView.stopAnimation(true)
            viewBinding.root.removeCallbacks(timeoutTask)
            viewBinding.btnStart.isSelected = false
            viewBinding.btnStart.text = getText(R.string.a_a)
            if (BaseBean.isNoGold(bean.code)) {
                RechargeDialogHelper.show(
                    this@MatchStartActivity,
                    supportFragmentManager,
                    1,
                    "from=match&position=start_dialog"
                )
            } else {
                TipDialog(context, -1, bean.msg)
                    .show()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (intent.getBooleanExtra("isStartMatch", false)) {
            presenter.startMatch()
        }
        mediaPlayer = ZegoEffectsUtils.getEngine().createMediaPlayer()
        // Reads the whole asset into memory. Playback starts only when loading reports error code
        // 0, and enableRepeat makes it loop.
        val fileData: ByteArray = ConvertUtils.inputStream2Bytes(resources.assets.open("match.mp3"))

        mediaPlayer.loadResourceFromMediaData(fileData, 0) { errorCode ->
            if (0 == errorCode) {
                mediaPlayer.start()
            }
        }
        mediaPlayer.enableRepeat(true)
        val resultData = LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
        resultData.observe(this, Observer { resultEntity ->
            if (!resultEntity.isConsume && !resultEntity.isPaySuccess) {
                resultEntity.isConsume = true
                val hasDialog = RechargeDialogHelper.showRechargeDialogForResult(supportFragmentManager) {
                    if (!it) {
                        finish()
                    }
                }
                if (!hasDialog) {
                    finish()
                }
            }
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .init()
    }

    override fun initListener() {
        // Debouncing keeps rapid taps from sending duplicate start or cancel requests.
        viewBinding.btnStart.clickWithDebounce(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImageLoader.loadImage(
            this@MatchStartActivity, R.mipmap.w,
            viewBinding.ivCover
        )
    }

    companion object
}
