/*
 * Runs the random-match screen: a local camera preview through the Zego engine, a list of random
 * users that auto-advances every two seconds, and a button that asks the view model to start a
 * match. onResume refreshes the view model and starts the preview when camera permission is
 * already granted, and onPause stops both the preview and the switching timer. The randomUsersData
 * observer fills the adapter and restarts the timer. The streamUserData observer either navigates
 * to the match result or reports the failure. The timer task and stopSwitching share switchTimer
 * and currentPosition, and randomUserAdapter is lateinit, so initView must have set it before the
 * timer or the list observer touch it.
 */
package app.cylatix.syveza.fm

import android.Manifest.permission
import android.content.pm.PackageManager
import android.graphics.Outline
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.MatchGuideVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import c6.clickWithDebounce
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.zego.ZegoEffectsUtils
import f2.RandomUserAdapter
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import base.BaseBindingFragment
import app.ui.binding.VideoMatchBinding
import image.ImageLoader
import java.util.Timer
import java.util.TimerTask

/**
 * 随机匹配页面
 */
class MatchGuideFm : BaseBindingFragment<VideoMatchBinding>() {

    /**
     * Corner radius in pixels, converted once from 10dp; both outline providers use it as a float.
     */
    private val cornerRadius = SizeUtils.dp2px(10f)

    private val matchViewModel: MatchGuideVM by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * exist before the fragment is created; the granted flag goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted -> onPermissionResult(granted)
    }

    /**
     * Returning true consumes every touch on the list, so the user cannot scroll it and only the
     * timer moves it.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * The timer is shared with stopSwitching, and currentPosition is the index of the user whose
     * avatar is shown in ivFemale.
     */
    private var switchTimer: Timer? = null
    private var currentPosition = 0

    private lateinit var randomUserAdapter: RandomUserAdapter

    private fun onPreviewClick(view: View) {
        // Only logs whether a rationale should be shown; the result does not change the flow
        // below.
        LogUtils.d(requireActivity().shouldShowRequestPermissionRationale(permission.CAMERA))

        if (ContextCompat.checkSelfPermission(requireContext(), permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            startPreview()
        } else {
            permissionLauncher.launch(permission.CAMERA)
        }
    }

    private fun onStartClick(view: View) {
        // 发起随机匹配
        matchViewModel.startMatch()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startPreview()
        } else {
            // On denial the dialog's positive button just dismisses it, while the negative button
            // also opens the app's system settings page where the permission can be granted.
            val dialog = CommonDialog.Builder()
                .title(getString(R.string.a7u))
                .message(getString(R.string.a_7))
                .positive(getString(R.string.a1s)) { it.dismiss() }
                .negative(getString(R.string.c)) {
                    it.dismiss()
                    PermissionUtils.launchAppDetailsSettings()
                }
                .build()
            dialog.show(requireActivity().supportFragmentManager)
        }
    }

    private fun startPreview() {
        val previewCanvas = ZegoCanvas(binding.videoPreview)
        // ASPECT_FILL fills the whole preview view, cropping if the aspect ratios differ.
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        ZegoEffectsUtils.getEngine().startPreview(previewCanvas)
        // cover2 is hidden once the preview runs and shown again in stopPreview before the
        // preview stops.
        binding.cover2.visibility = View.GONE
    }

    private fun startSwitching() {
        currentPosition = 0
        // Any running timer is cancelled first so that repeated list updates do not stack several
        // timers.
        switchTimer?.cancel()
        switchTimer = Timer()

        // The first tick runs after 2000 ms and then every 2000 ms, on the timer's background
        // thread, so the view work is posted to the main thread.
        switchTimer?.schedule(object : TimerTask() {
            override fun run() {
                binding.root.post {
                    // 向下滚动
                    if (currentPosition + 1 < randomUserAdapter.itemCount) {
                        currentPosition++
                        // 按列表高度滚动
                        binding.recyclerView.smoothScrollBy(0, binding.recyclerView.height)
                    } else {
                        currentPosition = 0
                        // 使用 scrollToPosition 快速回到顶部
                        binding.recyclerView.scrollToPosition(0)
                    }
                    // items may be null, in which case a null avatar is passed and the R.mipmap.fo
                    // placeholder is expected to show.
                    ImageLoader.load(
                        requireContext(),
                        randomUserAdapter.items?.get(currentPosition)?.avatar,
                        binding.ivFemale,
                        R.mipmap.fo
                    )
                }
            }
        }, 2000, 2000)
    }

    private fun stopPreview() {
        binding.cover2.visibility = View.VISIBLE
        ZegoEffectsUtils.getEngine().stopPreview()
    }

    private fun stopSwitching() {
        // A cancelled java.util.Timer cannot be scheduled again, so the reference is cleared and
        // startSwitching creates a new one.
        switchTimer?.cancel()
        switchTimer = null
    }

    override fun initData(view: View) {
        super.initData(view)
        getBaseUI()?.bindViewModel(matchViewModel)

        matchViewModel.streamUserData.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // A successful result is asserted to carry non-null data before navigating.
                AppNavigator.openMatchResult(requireContext(), result.data!!)
            } else if (result.code == 4010) {
                CommonDialog.Builder()
                    .title(getString(R.string.a7u))
                    .message(result.msg)
                    .positive(getString(R.string.a1s))
                    .negative(getString(R.string.a3)) {
                        RechargeDialogHelper.show(
                            requireContext(),
                            requireActivity().supportFragmentManager,
                            1,
                            "MatchGuideFm"
                        )
                        it.dismiss()
                    }
                    .build()
                    .show(childFragmentManager)
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        matchViewModel.randomUsersData.observe(viewLifecycleOwner) { result ->
            if (!result.isNullOrEmpty()) {
                startSwitching()
                randomUserAdapter.submitList(result.toList())
                binding.cover1.visibility = View.GONE
            } else {
                binding.cover1.visibility = View.VISIBLE
            }
        }

        // 充值弹窗结果
        LiveDataBus.with(
            "recharge_dialog_result",
            RechargeDialogResultEntity::class.java
        ).observe(viewLifecycleOwner) {
            // Results posted on the bus under this key are handed to the helper together with the
            // child fragment manager the dialogs use.
            RechargeDialogHelper.handleRechargeResult(it, childFragmentManager)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        val lp = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title below the status bar.
        lp.topMargin = BarUtils.getStatusBarHeight()

        // 用户头像 - 男
        ImageLoader.load(requireContext(), MyApplication.currentUser.avatar, binding.ivMale, R.mipmap.fp)

        // 用户头像 - 女
        randomUserAdapter = RandomUserAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = randomUserAdapter
        binding.recyclerView.setOnTouchListener { v, event -> consumeTouch(v, event) }

        // 滑动列表视图
        binding.recyclerView.clipToOutline = true
        // Together with clipToOutline, this clips the list to a rounded rectangle sized to the
        // view's current bounds.
        binding.recyclerView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1f)
                }
            }
        }

        // 本地预览视图
        binding.videoPreview.clipToOutline = true
        // The preview gets the same rounded clipping as the list.
        binding.videoPreview.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null) {
                    outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius * 1f)
                }
            }
        }

        // 点击事件
        binding.cover2.clickWithDebounce { onPreviewClick(it) }
        binding.btnStart.clickWithDebounce { onStartClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // Switching is not restarted in onResume; it resumes only when randomUsersData emits
        // again.
        stopPreview()
        stopSwitching()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到随机匹配页刷新状态
        matchViewModel.refresh()

        // The preview restarts here only if permission is already granted; otherwise it waits for
        // a tap on cover2.
        if (ContextCompat.checkSelfPermission(
                requireContext(), permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED) {
            startPreview()
        }
    }
}
