/*
 * Shows a two-page screen with a follow list fragment and a fans list fragment in a ViewPager2,
 * each reached through its own tab label. Label taps only move the pager, and the page-change
 * callback restyles the labels. Because of this, the highlighted tab always follows the pager,
 * whatever caused the page change. An intent boolean picks the starting page: true opens the
 * follow page (0), and false or a missing extra opens the fans page (1).
 */
package app.cylatix.syveza.ui

import adapter.FateTabAdapter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.fm.FansFm
import app.cylatix.syveza.fm.FollowFm
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.ui.binding.TabPagerBinding
import com.blankj.utilcode.util.BarUtils

class FollowUI : TransparentStatusBarUI<TabPagerBinding>() {

    private val viewModel by viewModels<FollowVM>()

    /**
     * isFitsSystemWindows returns this field, so the base class sees true.
     */
    init { fitsSystemWindows = true }

    override fun isFitsSystemWindows() = fitsSystemWindows

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
    }

    override fun initViews() {
        super.initViews()
        // Clears light status-bar mode for this screen.
        BarUtils.setStatusBarLightMode(this, false)
        // For example, key_param=true gives tabIndex 0, and an intent without the extra gives 1.
        val tabIndex = if (intent.getBooleanExtra("key_param", false)) 0 else 1

        val tabAdapter = FateTabAdapter(this, listOf(FollowFm(), FansFm()))
        mViewBinding.viewPage.adapter = tabAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        mViewBinding.viewPage.offscreenPageLimit = 2
        // Registered before setCurrentItem, so the jump to the starting page can restyle the tabs.
        mViewBinding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyles(position)
            }
        })
        mViewBinding.viewPage.setCurrentItem(tabIndex, false)

        mViewBinding.flTitleBack.setOnClickListener {
            finish()
        }
        mViewBinding.tvTab1.setOnClickListener {
            mViewBinding.viewPage.currentItem = 0
        }
        mViewBinding.tvTab2.setOnClickListener {
            mViewBinding.viewPage.currentItem = 1
        }
    }

    /**
     * The active tab becomes orange at 22 with its indicator shown. The other becomes gray at 18
     * with its indicator INVISIBLE, so the layout space is kept. Positions other than 0 and 1
     * change nothing.
     */
    private fun updateTabStyles(position: Int) {
        when (position) {
            0 -> {
                mViewBinding.tvTab1.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.tvTab1.textSize = 22f
                mViewBinding.tab1Indicator.visibility = View.VISIBLE

                mViewBinding.tvTab2.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.tvTab2.textSize = 18f
                mViewBinding.tab2Indicator.visibility = View.INVISIBLE
            }

            1 -> {
                mViewBinding.tvTab1.setTextColor(Color.parseColor("#C7C4CC"))
                mViewBinding.tvTab1.textSize = 18f
                mViewBinding.tab1Indicator.visibility = View.INVISIBLE

                mViewBinding.tvTab2.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.tvTab2.textSize = 22f
                mViewBinding.tab2Indicator.visibility = View.VISIBLE

            }
        }
    }

}
