package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.vm.MonthSignInVM
import app.cylatix.sweet.R
import ext.setOnEnduringClickListener as onClick
import com.blankj.utilcode.util.ToastUtils
import y5.BaseDialog
import app.ui.binding.ConfirmDialogBinding2

class MonthSignInRewardDialog : BaseDialog<ConfirmDialogBinding2>() {
    private val viewModel: MonthSignInVM by activityViewModels()

    override val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val gravity: Int
        get() = Gravity.CENTER

    /** Loads the rewards into the activity's view model, then shows this dialog with them. */
    fun show(activity: FragmentActivity) {
        ViewModelProvider(activity)[MonthSignInVM::class.java].loadConfig { response ->
            if (response.isSuccess) show(activity.supportFragmentManager, null) else response.msg?.let { ToastUtils.showShort(it) }
        }
    }

    // 1 = reward not yet claimed, 2 = reward claimed and the button only closes the dialog
    private var step: Int = 1

    override fun initView() {
        super.initView()
        val signInConfigResponse: DataResponse<MonthSignInConfigEntity>? = viewModel.signInConfig.value

        // Counts come from a snapshot taken in initView; a missing response prints as the text
        // "null".
        binding.tvContent.text = getString(R.string.a_e, "${signInConfigResponse?.data?.currentAvailableRewards}")
        binding.image.setImageResource(R.mipmap.a2)
        binding.btnConfirm.text = getString(R.string.h)
        binding.btnConfirm.onClick {
            if(step == 1) {
                viewModel.claimReward()
            } else {
                dismiss()
            }
        }
        // rewardResult lives in the activity-scoped view model, so a value it already holds is
        // delivered as soon as this observer attaches; that earlier claim's result is skipped.
        val earlierResult = viewModel.rewardResult.value
        viewModel.rewardResult.observe(this) { response: BaseResponse<*> ->
            if (response === earlierResult) return@observe
            if(response.isSuccess) {
                // Switching to 2 makes the next tap close the dialog instead of claiming again.
                step = 2
                binding.tvContent.text = getString(R.string.a_f, "${signInConfigResponse?.data?.currentAvailableRewards}", "${signInConfigResponse?.data?.nextAvailableRewards}")
                binding.btnConfirm.text = getString(R.string.x)
            } else {
                // Step stays 1, so the button retries the claim.
                ToastUtils.showShort(response.msg)
            }
        }
    }

}
