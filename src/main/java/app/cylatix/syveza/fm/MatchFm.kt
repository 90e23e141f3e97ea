/*
 * Runs the matching screen. Its two buttons start a normal or goddess match through the shared
 * view model, and each successful result shows a stop dialog, pulses three ovals and plays looping
 * audio. A success that carries a positive wait time also schedules a repeat request on the root
 * view. A failure resets the screen and then opens a recharge dialog or shows a toast.
 * resetMatchState is the common teardown, reached on failure, on a stop signal from the view
 * model, on pause and on view destruction. The media player exists only between onResume and
 * onPause.
 */
package app.cylatix.syveza.fm

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.SyveZaBaseUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.StopMatchFm
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.cylatix.syveza.util.RechargeDialogHelper
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.ui.activity.MatchActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.example.common.base.ui.BaseUI
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.VipGuideBinding
import click.ViewClickHelper
import utils.JsonUtils
import base.BaseBindingFragment

class MatchFm : BaseBindingFragment<VipGuideBinding>() {
    /**
     * Scoped to the host activity rather than to this fragment.
     */
    private val matchVm: MatchVM by activityViewModels()
    /**
     * Created and prepared in onResume, paused by resetMatchState, and released and nulled in
     * onPause, so every use must be null-safe.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set true only in onMatchStarted and false only in resetMatchState; onPause and onDestroyView
     * read it to decide whether the view model must be told to stop.
     */
    private var isMatching = false
    private var pulseAnimator: AnimatorSet? = null
    /**
     * A single instance, so removeCallbacks can cancel the pending retry by identity.
     */
    private val retryMatchRunnable = Runnable { retryMatch() }
    /**
     * One shared instance, removed before each registration, so repeated clicks never leave two
     * observers that would both handle the same response.
     */
    private val matchObserver = Observer<DataResponse<MatchEntity>> { response ->
        handleMatchResponse(response)
    }
    private var matchType = 0  // 0-none,1 match,2 goddess match
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        if (requireActivity() is BaseUI) {
            (requireActivity() as SyveZaBaseUI<*>).observeViewModels(matchVm)
        } else if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).bindViewModel(matchVm)
        }
        matchVm.matchConfig().observe(viewLifecycleOwner) { config ->
            val couponCount = config.freeCouponCount
            binding.tvMatchPrice.text = config.randomMatchPrice.toString()
            binding.tvGoddessMatchPrice.text = config.goddessMatchPrice.toString()
            // A count of zero or below hides the badge and stops its bounce.
            if (couponCount > 0) {
                binding.tvCoupon.text = couponCount.toString()
                binding.viewCoupon.setVisibility(View.VISIBLE)
                showCouponHint()
            } else {
                binding.viewCoupon.clearAnimation()
                binding.viewCoupon.setVisibility(View.GONE)
            }
        }
        // Any emission counts as a stop signal; its value is ignored.
        matchVm.matchStopped().observe(viewLifecycleOwner) {
            cancelMatchUi()
        }
        // A fresh CallPickUpObserver is attached each time the view is created and is bound to
        // that view's lifecycle.
        LiveDataBus.with("NIM/call/pickUp", String::class.java).observe(viewLifecycleOwner, CallPickUpObserver())
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(viewLifecycleOwner) { result ->
            RechargeDialogHelper.handleRechargeResult(result, childFragmentManager)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        (binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()
        ViewClickHelper.setClickListener(binding.btnMatch) {
            onMatchClick(it)
        }
        ViewClickHelper.setClickListener(binding.btnGoddessMatch) {
            onGoddessMatchClick(it)
        }
        // Makes the animation area square, with its height equal to the screen width.
        binding.svga.layoutParams.height = ScreenUtils.getScreenWidth()
        val parser = SVGAParser(requireContext())
        parser.decodeFromAssets("match.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.svga.setImageDrawable(drawable)
                // Decoding finishes asynchronously, so the animation starts here; the playSvga
                // call in onResume can run before any drawable has been set.
                playSvga()
            }

            override fun onError() {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the view model to stop only while a match is in progress.
        if (isMatching){
            resetMatchState()
            matchVm.stopMatch()
        }
        // Passing true differs from stopSvga, which onPause uses.
        binding.svga.stopAnimation(true)
    }

    override fun onPause() {
        super.onPause()
        // The bounce is cleared here and restarted in onResume if the badge is still visible.
        if (binding.viewCoupon.getVisibility() == View.VISIBLE) {
            binding.viewCoupon.clearAnimation()
        }
        if (isMatching) {
            resetMatchState()
            matchVm.stopMatch()
        }
        // Released here, so the next onResume builds and prepares a new player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        stopSvga()
    }

    private fun onGoddessMatchClick(view: View) {
        this.matchType = 2
        matchVm.matchResult().removeObserver(matchObserver)
        // Registered against the fragment's lifecycle rather than the view's, so resetMatchState
        // removes it explicitly.
        matchVm.matchResult().observe(this, matchObserver)
        matchVm.startMatch(2)
    }

    private fun retryMatch() {
        // Repeats the request with the type chosen by the last click.
        matchVm.requestMatch(matchType, false)
    }

    private fun handleMatchResponse(response: DataResponse<MatchEntity>) {
        if (response.isSuccess) {
            // Null data or a missing wait time becomes 0, and then no retry is scheduled. For
            // example, 3000 schedules a retry after 3 seconds, and any earlier pending retry is
            // removed first, so at most one is pending.
            val waitTimeMs = response.data?.waitTimeMs ?: 0L
            if (waitTimeMs > 0L) {
                binding.root.removeCallbacks(retryMatchRunnable)
                binding.root.postDelayed(retryMatchRunnable, waitTimeMs)
            }
            // Also runs on every successful retry response, so onMatchStarted must tolerate
            // repeated calls.
            onMatchStarted()
            return
        }
        resetMatchState()
        // The no-gold code leads to the recharge dialog; every other failure shows the server
        // message.
        if (BaseBean.isNoGold(response.code)) {
            RechargeDialogHelper.show(
                requireContext(),
                childFragmentManager,
                1,
                "from=match&position=start_dialog"
            )
        } else {
            ToastUtils.showShort(response.msg)
        }
    }

    private fun showCouponHint() {
        startCouponAnimation()
    }

    private fun onMatchClick(view: View) {
        this.matchType = 1
        matchVm.matchResult().removeObserver(matchObserver)
        matchVm.matchResult().observe(this, matchObserver)
        matchVm.startMatch(1)
    }

    private fun playSvga() {
        binding.svga.startAnimation()
    }

    private fun startPulseAnimation() {
        try {
            // Cancels any earlier set, so repeated successes do not stack animators on the same
            // ovals.
            pulseAnimator?.cancel()
        } catch (e: Exception) {
            // Ignored.
        }

        pulseAnimator = AnimatorSet()

        // Each oval scales from 0.5 to 1.0 over 2000 ms and restarts forever; all three ovals
        // share the same timing.
        val scaleX1 = ObjectAnimator.ofFloat(binding.bgOval1, "scaleX", 0.5f, 1.0f)
        scaleX1.repeatMode = ValueAnimator.RESTART
        scaleX1.repeatCount = ValueAnimator.INFINITE
        scaleX1.duration = 2000
        val scaleY1 = ObjectAnimator.ofFloat(binding.bgOval1, "scaleY", 0.5f, 1.0f)
        scaleY1.setRepeatMode(ValueAnimator.RESTART)
        scaleY1.setRepeatCount(ValueAnimator.INFINITE)
        scaleY1.setDuration(2000)
        val scale1 = AnimatorSet()
        scale1.playTogether(scaleX1, scaleY1)

        val scaleX2 = ObjectAnimator.ofFloat(binding.bgOval2, "scaleX", 0.5f, 1.0f)
        scaleX2.setRepeatMode(ValueAnimator.RESTART)
        scaleX2.setRepeatCount(ValueAnimator.INFINITE)
        scaleX2.setDuration(2000)
        val scaleY2 = ObjectAnimator.ofFloat(binding.bgOval2, "scaleY", 0.5f, 1.0f)
        scaleY2.setRepeatMode(ValueAnimator.RESTART)
        scaleY2.setRepeatCount(ValueAnimator.INFINITE)
        scaleY2.setDuration(2000)
        val scale2 = AnimatorSet()
        scale2.playTogether(scaleX2, scaleY2)


        val scaleX3 = ObjectAnimator.ofFloat(binding.bgOval3, "scaleX", 0.5f, 1.0f)
        scaleX3.setRepeatMode(ValueAnimator.RESTART)
        scaleX3.setRepeatCount(ValueAnimator.INFINITE)
        scaleX3.setDuration(2000)
        val scaleY3 = ObjectAnimator.ofFloat(binding.bgOval3, "scaleY", 0.5f, 1.0f)
        scaleY3.setRepeatMode(ValueAnimator.RESTART)
        scaleY3.setRepeatCount(ValueAnimator.INFINITE)
        scaleY3.setDuration(2000)
        val scale3 = AnimatorSet()
        scale3.playTogether(scaleX3, scaleY3)

        // The three sets start at once, so the ovals pulse in step.
        pulseAnimator?.playTogether(scale1, scale2, scale3)
        pulseAnimator?.start()
    }

    private fun startCouponAnimation() {
        // Cleared first, so a restart from onResume or a config update never layers two
        // animations.
        binding.viewCoupon.clearAnimation()
        // Only Y moves, from -20 px to 0. Reversing every 500 ms makes the badge bob up and down.
        val translateAnim = TranslateAnimation(
            0f,
            0f,
            -20f,
            0f
        )
        translateAnim.duration = 500
        translateAnim.repeatCount = Animation.INFINITE
        translateAnim.repeatMode = Animation.REVERSE
        binding.viewCoupon.startAnimation(translateAnim)
    }

    private fun onMatchStarted() {
        val tag = StopMatchFm::class.java.simpleName
        val f = childFragmentManager.findFragmentByTag(tag)
        // The tag lookup keeps a retry success from showing a second dialog.
        if (f !is StopMatchFm) {
            StopMatchFm().show(childFragmentManager, tag)
        }
        // The application-wide flag mirrors the local isMatching.
        MyApplication.getInstance().isMatching = true
        startPulseAnimation()
        isMatching = true
        mediaPlayer?.start()
    }

    private fun cancelMatchUi() {
        resetMatchState()
    }

    private fun resetMatchState() {
        // Later match responses are ignored until the next button click registers the observer
        // again.
        matchVm.matchResult().removeObserver(matchObserver)
        val tag = StopMatchFm::class.java.simpleName
        val f = childFragmentManager.findFragmentByTag(tag)
        if (f is StopMatchFm) {
            // The state-loss variant is used because this can run from onPause or onDestroyView,
            // after state may have been saved.
            f.dismissAllowingStateLoss()
        }
        MyApplication.getInstance().isMatching = false
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Cancelling leaves the ovals at whatever scale they had reached, so they are set back to
        // full size here.
        binding.bgOval1.setScaleX(1f)
        binding.bgOval1.setScaleY(1f)
        binding.bgOval2.setScaleX(1f)
        binding.bgOval2.setScaleY(1f)
        binding.bgOval3.setScaleX(1f)
        binding.bgOval3.setScaleY(1f)

        isMatching = false
        // Pausing rather than stopping keeps the player prepared, so start() in onMatchStarted can
        // resume it.
        mediaPlayer?.pause()
        // Drops any pending retry, so no request fires after the match has ended.
        binding.root.removeCallbacks(retryMatchRunnable)
    }

    private fun stopSvga() {
        binding.svga.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                isLooping = true
            }
            val afd = requireContext().assets.openFd("match.mp3")
            // The offset and length select the asset's bytes within the file descriptor.
            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            // prepare() runs synchronously on the calling thread before the player can be started.
            mediaPlayer?.prepare()
        }
        matchVm.refreshMatchState()
        if (binding.viewCoupon.getVisibility() == View.VISIBLE) {
            startCouponAnimation()
        }
        playSvga()
    }

    /**
     * Nested, not inner, so it holds no reference to the fragment. It parses the pick-up payload
     * and launches MatchActivity from the top activity when the call came from matching and that
     * activity is neither a video call nor a match screen.
     */
    class CallPickUpObserver : Observer<String> {

        override fun onChanged(value: String) {
            val data = JsonUtils.fromJson<CallPickUpBean>(value, CallPickUpBean::class.java)
            val currentActivity = ActivityUtils.getTopActivity()
            // A null data or call yields null, which fails the fromMatch == 1 test.
            if (data.data?.call?.fromMatch == 1 && currentActivity !is VideoCallActivity && currentActivity !is MatchActivity) {
                MatchActivity.launch(currentActivity, data)
            }
        }
    }
}
