/*
 * Shows the account-deletion screen and starts the deletion only after the user has ticked the
 * agreement toggle and confirmed in a dialog. Tapping submit with the toggle unticked shows a
 * toast instead. Confirming calls the view model, and the observer set up in initObservers handles
 * the result that comes back. On success it logs out and closes every activity except the phone
 * login one. The five description texts each get their first character colored, and the fifth one
 * copies a support address to the clipboard when tapped.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.dialog.ConfirmDialog
import app.cylatix.syveza.mvvm.vm.DeleteAccountVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import app.ui.binding.SubmitFormBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import common.BackPressTracker
import ext.onClickListener

class DeleteAccountUI : TransparentStatusBarUI<SubmitFormBinding>() {

    private val viewModel by viewModels<DeleteAccountVM>()

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // Only a true result acts. A false result leaves the user on this screen, and this
        // observer gives no feedback.
        viewModel.getDeleteResult().observe(this, Observer { isSuccess ->
            if (isSuccess) {
                BackPressTracker().reset()
                AppNavigator.logout(this@DeleteAccountUI)
                // Runs after logout and finishes every activity other than LoginForPhoneActivity,
                // this screen included, so login is what remains.
                ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
            }
        })
    }

    override fun initViews() {
        super.initViews()
        val titleBarRoot = mViewBinding.viewTitleBar.root
        //给顶部栏添加顶部margin
        (titleBarRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()

        // The selected state of this view is the agreement flag that the submit handler checks.
        // Each tap flips it.
        mViewBinding.tvCheckBox.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        mViewBinding.viewTitleBar.btnTitleBack.onClickListener({
            finish()
        })
        // One color shared by all five description spans.
        val color: Int = Color.parseColor("#FF0303")

        SpannableString(getString(R.string.a9g)).apply {
            // The span covers index 0 up to 1, exclusive, so only the first character is colored.
            // Each string must have at least one character for this range to be valid.
            setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvDesc1.text = this
        }
        SpannableString(getString(R.string.a9h)).apply {
            setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvDesc2.text = this
        }
        SpannableString(getString(R.string.a9i)).apply {
            setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvDesc3.text = this
        }
        SpannableString(getString(R.string.a9j)).apply {
            setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvDesc4.text = this
        }
        SpannableString(getString(R.string.a9k)).apply {
            setSpan(ForegroundColorSpan(color), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mViewBinding.tvDesc5.text = this
        }
        // Tapping the fifth description copies the support address and then confirms the copy with
        // a toast.
        mViewBinding.tvDesc5.onClickListener({
            ClipboardUtils.copyText("support@mail.example")
            ToastUtils.showShort(getString(R.string.j))
        })

        mViewBinding.btnSubmit.onClickListener({
            // Blocks deletion until the toggle is selected, showing a hint instead of the dialog.
            if (!mViewBinding.tvCheckBox.isSelected) {
                ToastUtils.showShort(R.string.a9m)
                return@onClickListener
            }
            val dialog = ConfirmDialog()
            // The dialog is dismissed before the request starts. The outcome arrives through
            // getDeleteResult, not here.
            dialog.setOnConfirmClickListener {
                dialog.dismiss()
                viewModel.deleteAccount()
            }
            dialog.show(this@DeleteAccountUI.supportFragmentManager)
        })
    }
}
