/*
 * Hosts the five main tabs in a ViewPager2 with swiping turned off, so only the nav row changes
 * pages. showSelected mirrors the current page into the nav highlight. The Match tab's fragment
 * depends on the user_config flag matchGuide, and the whole adapter is rebuilt when that flag
 * changes. MainVM is refreshed on every resume and feeds the unread badge. Pin events from the
 * chat details screen are applied here through MessageVM.
 */
package com.syveza.app.mvp.ui.activity

import adapter.FateTabAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.fm.DynamicFm
import app.cylatix.syveza.fm.MatchFm
import app.cylatix.syveza.fm.MatchGuideFm
import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.mvp.bean.UserConfigBean
import app.cylatix.syveza.fm.message.MessageFm
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.ui.binding.MainNavBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.fragment.FateFragment
import com.syveza.app.mvp.ui.fragment.MyFragment

/** The main screen: the Home, Match, Dynamic, Message and My tabs, switched by the nav row below them. */
class MainActivity : BaseActivity<EmptyPresenter>() {
    private lateinit var binding: MainNavBinding
    private val mainVM: MainVM by viewModels()
    private val messageVm: MessageVM by viewModels()

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = MainNavBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        showPages()
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showSelected(position)
        })
        // The page callback only fires on changes, so the first highlight is applied directly.
        showSelected(binding.viewPage.currentItem)
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            // The pages are rebuilt only when the flag differs from the one last used. A config
            // without data compares null against false and still triggers a rebuild, after which
            // showPages stores false again.
            if (it.data?.matchGuide != matchGuide) showPages()
        }
        mainVM.systemMessageData().observe(this) {
            val unread = it.systemMessage?.unreadCount ?: 0
            // For example 150 shows "99+" and 7 shows "7", while 0 hides the badge.
            binding.tvMessageTips.text = if (unread > 99) "99+" else unread.toString()
            binding.tvMessageTips.visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {
        // The entry's index is used as the page index, so navEntries must keep the same order as
        // the fragment list in showPages.
        navEntries().forEachIndexed { page, entry ->
            entry.setOnClickListener { binding.viewPage.setCurrentItem(page, false) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return, so the badge reflects messages read on other screens.
        mainVM.refreshData()
    }

    /** The chat details' pin switch, handled from the start so it works before the Message tab was shown. */
    override fun receiverEvent(event: Event<*>) {
        if (event.code == "recent_top" || event.code == "recent_top_cancel") {
            // The data must be the IM account string, as ImDetailsActivity posts it. Once the pin
            // is changed, the conversations are reloaded.
            MessageVM.stickTop(event.data as String, event.code == "recent_top") { messageVm.loadConversations() }
        }
    }

    /** Which match page the Match tab shows: the server's config picks it for the user. */
    private var matchGuide = false

    /** Puts the tabs in, the Match tab showing the page the user config picks; keeps the tab shown. */
    private fun showPages() {
        // == true turns a missing config or a missing flag into false, which selects MatchFm.
        matchGuide = LiveDataBus.with("user_config", UserConfigBean::class.java).value?.data?.matchGuide == true
        // The current page is saved before the new adapter replaces the old one, then selected
        // again without animation.
        val current = binding.viewPage.currentItem
        val match = if (matchGuide) MatchGuideFm() else MatchFm()
        // Every rebuild creates new fragment instances, so the state of each tab starts over.
        binding.viewPage.adapter = FateTabAdapter(this, listOf(FateFragment(), match, DynamicFm(), MessageFm(), MyFragment()))
        binding.viewPage.setCurrentItem(current, false)
    }

    private fun navEntries(): List<View> =
        listOf(binding.navHome, binding.navMatch, binding.navDynamic, binding.navMessage, binding.navMy)

    private fun showSelected(position: Int) {
        val icons = listOf(binding.ivNavHome, binding.ivNavMatch, binding.ivNavDynamic, binding.ivNavMessage, binding.ivNavMy)
        navEntries().forEachIndexed { page, entry ->
            entry.isSelected = page == position
            icons[page].isSelected = page == position
            // Unselected icons are dimmed to 0.4 alpha.
            icons[page].alpha = if (page == position) 1f else 0.4f
        }
    }
}
