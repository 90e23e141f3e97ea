/*
 * Shows a list of live stream user entities from the intent as a pager with one fragment per
 * entity, opening on the page given by the intent. While it is open, the screen stays on and soft
 * keyboard height changes go to the shared view model. Recharge dialog results from the event bus
 * are passed to a helper with this activity's fragment manager. Every finish sets an
 * application-wide flag and plays the exit animation.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.ViewPagerBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import adapter.FateTabAdapter

class VideoStreamDetailsUI : TransparentStatusBarUI<ViewPagerBinding>() {
    private val viewModel: LiveStreamVM by viewModels()

    override fun initView() {
        super.initView()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BarUtils.setStatusBarLightMode(this, false)
        // API 33 and above use the typed getter, older versions the deprecated one; if the extra
        // is missing or the cast fails, the result is null and the activity closes below.
        val data: ArrayList<LiveStreamUserEntity>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_data", ArrayList::class.java) as? ArrayList<LiveStreamUserEntity>
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("key_data") as? ArrayList<LiveStreamUserEntity>
        }
        val position = intent.getIntExtra("key_position", 0)
        // Cleared here and set again in finish, so the flag is false only while this screen is
        // open.
        MyApplication.getInstance().isVideoDetailFinished = false
        // Forward soft keyboard height changes to the view model
        KeyboardUtils.registerSoftInputChangedListener(this) {
            viewModel.setKeyboardHeight(it)
        }

        // A null or empty list leaves nothing to page through, so the activity finishes at once.
        if (!data.isNullOrEmpty()) {
            val list = ArrayList<Fragment>()
            for (entity in data) {
                // Each entity gets its own fragment with that entity as its argument; for example,
                // three entities and a position of 1 open on the second page.
                val barrageFm = VideoStreamDetailsFm()
                val bundle = Bundle()
                bundle.putSerializable("key_data", entity)
                barrageFm.arguments = bundle
                list.add(barrageFm)
            }
            mViewBinding.vp.adapter = FateTabAdapter(this, list)
            // Passing false jumps straight to the page without a scroll animation.
            mViewBinding.vp.setCurrentItem(position, false)
        } else {
            finish()
        }

        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) {
                RechargeDialogHelper.handleRechargeResult(it, supportFragmentManager)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener registered in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the early one for an empty list.
        MyApplication.getInstance().isVideoDetailFinished = true
        // API 34 and above set the close transition on the activity, older versions use the
        // pending transition; both use no enter animation and detail_exit on exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.detail_exit)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(
                0, R.anim.detail_exit
            )
        }
    }
}
