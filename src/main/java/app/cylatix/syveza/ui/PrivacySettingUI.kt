/*
 * A screen with one switch for the showGiftBoard setting. The loaded user info sets the switch's
 * first state. A tap never toggles the switch directly: it sends the opposite value to the view
 * model, and the switch flips only when the update result reports success.
 */
package app.cylatix.syveza.ui

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.activity.viewModels

import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.mvvm.vm.PrivacySettingVM
import app.cylatix.sweet.R

import com.blankj.utilcode.util.BarUtils

import databinding.PrivacySettingBinding

class PrivacySettingUI : BaseTitleUI<PrivacySettingBinding>() {
    private val viewModel by viewModels<PrivacySettingVM>()

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.userInfoData().observe(this, FunctionObserver {
            // If the user info or the flag is missing, it counts as 0, so the switch shows off.
            // Only a value of 1 turns it on.
            viewBinding.sbShowSocialInfo.isChecked = (it?.info?.showGiftBoard ?: 0) == 1
        })

        viewModel.updateResult().observe(this, FunctionObserver {
            if (it.isSuccess) {
                viewBinding.sbShowSocialInfo.isChecked = !viewBinding.sbShowSocialInfo.isChecked
            }
        })
    }

    override fun initTitleBar() {
        super.initTitleBar()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.a6u))
        initBackButton()
    }

    override fun initEvents() {
        super.initEvents()
        viewModel.loadSettings()
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Sends the inverse of the current state; for example, a checked switch sends
                // showGiftBoard=0.
                viewModel.updateSetting("showGiftBoard=${if (viewBinding.sbShowSocialInfo.isChecked) 0 else 1}")
                return super.onSingleTapUp(e)
            }
        })

        viewBinding.sbShowSocialInfo.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning true consumes every touch, so the switch cannot change its own state.
            true
        }
    }
}
