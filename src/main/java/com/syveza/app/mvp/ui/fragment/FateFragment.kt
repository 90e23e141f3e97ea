/*
 * Shows a two-page ViewPager2 (follow and recommend pages) under three text tabs, with selection
 * styling driven only by the pager's page-change callback. Clicks on the first two tabs just set
 * the pager page, and the callback then calls selectTab, which un-styles the tab stored in
 * currentTab and styles the new one. The third tab never changes the page. It opens WebActivity
 * with the game entity held in the activity-scoped MainVM, whose LiveData also toggles that tab's
 * visibility. mViewBinding is lateinit and is assigned only in createContentView, so that must run
 * before initView.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import app.cylatix.syveza.fm.home.HomeFollowFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.sweet.R

import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.activity.WebActivity

import base.BaseFragment

import adapter.FateTabAdapter

import app.ui.binding.FragmentFateBinding

class FateFragment : BaseFragment<EmptyPresenter>() {

    private lateinit var mViewBinding: FragmentFateBinding
    private val viewModel: MainVM by activityViewModels()
    private val unselectedColor = Color.parseColor("#C7C4CC")
    private val selectedColor = Color.parseColor("#EB6300")
    private val unselectedTextSize = 18f
    private val selectedTextSize = 22f
    /**
     * Starts at 1 to match the first page set at the end of initView, so the first selection
     * resets the popular tab. Keep both values in step.
     */
    private var currentTab = 1

    override fun initView(view: View) {
        // List order fixes the page indices: 0 is the follow page and 1 the recommend page,
        // matching the branches in selectTab and resetTab.
        val fragments = mutableListOf<Fragment>(
            HomeFollowFm(),
            HomeRecommendFm()
        )
        mViewBinding.vpFate.adapter = FateTabAdapter(this, fragments)
        // With two pages, a limit of 2 keeps both fragments alive instead of recreating one on
        // each swipe.
        mViewBinding.vpFate.offscreenPageLimit = fragments.size
        mViewBinding.vpFate.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentTab is passed as the previous position before selectTab overwrites it, so
                // the old tab can still be reset.
                selectTab(position,currentTab)
            }
        })
        mViewBinding.tabFollow.setOnClickListener { onTabFollowClick(it) }
        mViewBinding.tabPopular.setOnClickListener { onTabPopularClick(it)}
        mViewBinding.tabNearby.setOnClickListener { onTabNearbyClick(it)}
        // The nearby tab opens the game page, so it is hidden while the game has no URL
        viewModel.gameLiveData().observe(this){
            mViewBinding.tabNearby.visibility = if (it.url.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        mViewBinding.vpFate.currentItem = 1
    }

    override fun onLazyInit() {

    }

    override fun onViewReady(view: View) {

    }

    override fun createContentView(): View {
        mViewBinding = FragmentFateBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    private fun onTabFollowClick(view: View?){
        mViewBinding.vpFate.currentItem = 0
    }

    private fun onTabPopularClick(view: View?){
        mViewBinding.vpFate.currentItem = 1
    }

    private fun onTabNearbyClick(view: View?){
        // If the LiveData has not yet received a game, the click does nothing.
        val gameEntity = viewModel.gameLiveData().value ?: return

        val bundle = Bundle()
        bundle.putString("url",gameEntity.url)
        bundle.putString("title",gameEntity.name)
        bundle.putString("token",gameEntity.token)
        openActivity(WebActivity::class.java, bundle)
    }

    /**
     * Example: swiping from page 1 to page 0 sets currentTab to 0. resetTab(1) then gives the
     * popular tab 18f text in the unselected colour and hides its indicator. Finally the follow
     * tab gets 22f text in the selected colour and a visible indicator.
     */
    private fun selectTab(position:Int,prePosition:Int){
        currentTab = position
        resetTab(prePosition)
        // Any position other than 0 or 1 matches no branch, so nothing is highlighted.
        when(position){
            0 ->{
                mViewBinding.tabFollow.apply {
                    textSize = selectedTextSize
                    setTextColor(selectedColor)
                    setTextAppearance(R.style.TabTextSelected)
                }
                mViewBinding.tabFollowIndicator.visibility = View.VISIBLE
            }
            1 ->{
                mViewBinding.tabPopular.apply {
                    textSize = selectedTextSize
                    setTextColor(selectedColor)
                    setTextAppearance(R.style.TabTextSelected)
                }
                mViewBinding.tabPopularIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The nearby tab has no case here, since it is never a pager page.
     */
    private fun resetTab(prePosition: Int){
        when (prePosition) {
            0 -> {
                mViewBinding.tabFollow.apply {
                    textSize = unselectedTextSize
                    setTextColor(unselectedColor)
                    setTextAppearance(R.style.TabTextNormal)
                }
                mViewBinding.tabFollowIndicator.visibility = View.INVISIBLE
            }
            1 -> {
                mViewBinding.tabPopular.apply {
                    textSize = unselectedTextSize
                    setTextColor(unselectedColor)
                    setTextAppearance(R.style.TabTextNormal)
                }
                mViewBinding.tabPopularIndicator.visibility = View.INVISIBLE
            }
        }
    }
}
