/*
 * Runs a sign-in screen with two grids: a five-column grid of daily entries and a four-column grid
 * of cumulative milestone awards. initData asks the view model for the sign-in config, and the
 * config observer fills both adapters, the date range, the day counter and the button state.
 * Tapping the button calls signIn, and the award observer then updates the screen in place and
 * opens one award dialog per award returned. Both observers use the lateinit adapters, so
 * initViews must create them before any value arrives.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import adapter.CumulativeSignInAdapter
import adapter.SignInAdapter
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.mvvm.vm.SignInVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.SignInActivityBinding
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.view.dialog.AwardDialog
import decoration.GridSpacingDecoration
import ext.setOnEnduringClickListener as throttleClick

class SignInUI : TransparentStatusBarUI<SignInActivityBinding>() {

    /**
     * Scoped to this activity through viewModels, so the config and award LiveData outlive
     * configuration changes.
     */
    private val viewModel: SignInVM by viewModels()

    private lateinit var signInAdapter: SignInAdapter
    private lateinit var cumulativeAdapter: CumulativeSignInAdapter

    override fun initData() {
        super.initData()
        viewModel.requestSignInData()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.signInConfig.observe(this) { data ->
            val config = data!!
            // Caps the count at the list length. For example, todayIndex 3 with seven entries
            // shows entries 0 to 2, and todayIndex 9 shows all seven.
            val size = if (config.todayIndex >= config.checkInList!!.size) config.checkInList!!.size else config.todayIndex
            signInAdapter.setData(config.checkInList!!.subList(0, size))
            // 今天已签到时，补上今天的签到记录
            if (!config.canCheckIn) {
                // A null or empty list is replaced with a new one holding the marker value 1,
                // because there is nothing to append to.
                if (signInAdapter.data.isNullOrEmpty()) {
                    signInAdapter.setData(mutableListOf(1))
                } else {
                    signInAdapter.data!!.add(1)
                }
            }
            // setData holds the signed-day entries and setItems holds the award list, so the
            // adapter keeps two separate data sets.
            signInAdapter.setItems(config.awardList)
            cumulativeAdapter.setDayCount(config.checkInDayCount)
            cumulativeAdapter.setItems(config.milestoneAwardList)

            // When there is no start date, the range is hidden. Otherwise endDate is shown without
            // checking it, so a null end date shows as "null".
            if (config.startDate.isNullOrEmpty()) {
                viewBinding.tvTime.visibility = View.GONE
            } else {
                viewBinding.tvTime.text = "(" + config.startDate + " ~ " + config.endDate + ")"
            }
            viewBinding.tvDayCount.text = config.checkInDayCount.toString()
            if (config.canCheckIn) {
                viewBinding.btnSignIn.text = getString(R.string.a_s)
                viewBinding.btnSignIn.setBackgroundResource(R.drawable.sn)
                viewBinding.btnSignIn.isClickable = true
            } else {
                viewBinding.btnSignIn.text = getString(R.string.a_t)
                viewBinding.btnSignIn.setBackgroundResource(R.drawable.sf)
                viewBinding.btnSignIn.isClickable = false
            }
        }
        viewModel.signInAward.observe(this) { signInAward ->
            viewBinding.btnSignIn.text = getString(R.string.a_t)
            viewBinding.btnSignIn.setBackgroundResource(R.drawable.sf)
            viewBinding.btnSignIn.isClickable = false
            // Records today's sign-in locally, using the same marker rule as the config observer,
            // instead of asking for the config again.
            if (signInAdapter.data.isNullOrEmpty()) {
                signInAdapter.setData(mutableListOf(1))
            } else {
                signInAdapter.data!!.add(1)
            }
            // Only the last position, the entry just appended, is refreshed.
            signInAdapter.notifyItemRangeChanged(signInAdapter.data!!.size - 1, 1)
            // Takes the count from the text on screen. For example, "4" becomes "5", and empty
            // text counts as 0, so it becomes "1".
            val count = if (viewBinding.tvDayCount.text.isNullOrEmpty()) 0 else viewBinding.tvDayCount.text.toString().toInt()
            viewBinding.tvDayCount.text = (count + 1).toString()

            signInAward?.award?.let { award ->
                val text = if (award.type == 1) {
                    String.format(getString(R.string.a_x), award.amount.toString())
                } else {
                    String.format(getString(R.string.a_y), award.amount.toString())
                }
                AwardDialog()
                    .setTitle(getString(R.string.a_z))
                    .setType(award.type)
                    .setContent(text)
                    .show(supportFragmentManager)
            }
            signInAward?.milestoneAward?.let { milestoneAward ->
                val text = if (milestoneAward.type == 1) {
                    String.format(getString(R.string.a_x), milestoneAward.amount.toString())
                } else {
                    String.format(getString(R.string.a_y), milestoneAward.amount.toString())
                }
                AwardDialog()
                    .setTitle(getString(R.string.aa0))
                    .setType(milestoneAward.type)
                    .setContent(text)
                    .show(supportFragmentManager)
                // Moves the milestone progress to the day the award was earned, then redraws the
                // whole grid because that can change any item.
                cumulativeAdapter.setDayCount(milestoneAward.day)
                cumulativeAdapter.notifyDataSetChanged()
            }

        }
    }

    override fun initViews() {
        super.initViews()

        BarUtils.setStatusBarLightMode(this, false)
        viewBinding.btnTitleBack.throttleClick({
            finish()
        })
        // Pushes the title bar down by the status bar height so it is not drawn under the
        // transparent status bar.
        val layoutParams: ViewGroup.MarginLayoutParams = viewBinding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()

        signInAdapter = SignInAdapter()
        viewBinding.signRecyclerView.layoutManager =
            GridLayoutManager(this, 5)
        viewBinding.signRecyclerView.adapter = signInAdapter
        viewBinding.signRecyclerView.addItemDecoration(GridSpacingDecoration().setSpacing(10f, 8f))

        cumulativeAdapter = CumulativeSignInAdapter()
        viewBinding.awardRecyclerView.layoutManager =
            GridLayoutManager(this, 4)
        viewBinding.awardRecyclerView.adapter = cumulativeAdapter
        viewBinding.awardRecyclerView.addItemDecoration(GridSpacingDecoration().setSpacing(23f, 23f))

        viewBinding.btnSignIn.throttleClick({
            viewModel.signIn()
        })
        viewBinding.btnRenew.throttleClick({
            // Passes "SignInUI" to the recharge helper as the source of the request.
            RechargeDialogHelper.show(this, supportFragmentManager, "SignInUI")
        })
    }
}
