/*
 * Hosts the message screen: a two-page ViewPager2 of conversations and call records under a custom
 * tab header. It also holds a clear-messages popup, a notification-permission banner, a sign-in
 * box animation and a VIP countdown entry. Page changes, whether from a swipe or a tab tap, flow
 * through the pager callback into selectTab, which keeps selectedTab and the header styles in
 * step. initView wires the views, and initObservers reacts to LiveDataBus events and the shared
 * MainVM to show or hide the box, VIP and system-unread entries. onResume and onPause toggle the
 * application's paused flag and the IM chatting account, and onDestroyView cancels the VIP timer.
 */
package app.cylatix.syveza.fm.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R

import androidx.core.widget.PopupWindowCompat

import app.ui.binding.MessageTabsBinding

import ext.openNotifySettings
import ext.setOnClick

import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.view.dialog.ClearMessageDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import utils.ResourceUtil

import adapter.FateTabAdapter

import base.BaseBindingFragment

class MessageFm : BaseBindingFragment<MessageTabsBinding>(){
    //当前位置: 0(消息Tab) 1(呼叫Tab)
    private var selectedTab = 0
    /**
     * A new timer replaces this one each time a qualifying user config arrives; it is held so the
     * earlier countdown can be cancelled there and in onDestroyView.
     */
    private var vipTimer: CountDownTimer? = null
    /**
     * Scoped to the host activity rather than to this fragment, so its state outlives this
     * fragment's view.
     */
    private val messageVm by activityViewModels<MessageVM>()
    private val mainVm by activityViewModels<MainVM>()

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initView(view: View) {
        super.initView(view)
        // Set up the pager with the conversation and call record pages
        val fragments = listOf(ConversationFm(), MessageCallRecordFm())
        binding.vpMessage.adapter = FateTabAdapter(this, fragments)
        // Keeps both pages alive so switching tabs does not recreate them.
        binding.vpMessage.offscreenPageLimit = fragments.size
        binding.vpMessage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes and programmatic currentItem changes both arrive here, so this is the
                // single place the tab header is restyled.
                selectTab(position)
            }
        })

        // Styles the header for the pager's first page; with selectedTab already 0, this resets
        // tab 0 and then highlights it again.
        selectTab(0)

        // Set up the click listeners for the tabs
        binding.tabMessage.setOnClickListener(::onMessageTabClick)
        binding.tabCall.setOnClickListener(::onCallTabClick)

        setOnClick(binding.flMessageClear, ::onClearClick)
        setOnClick(binding.btnOpenNotify, ::onOpenNotifyClick)
        setOnClick(binding.btnBox, ::onSignInBoxClick)
        setOnClick(binding.btnVip, ::onVipClick)
        setOnClick(binding.ivSystemMessage, ::onSystemMessageClick)
    }

    private fun onMessageTabClick(view: View) {
        // Handle the message tab click
        if (selectedTab != 0) { // If the Messages tab is not already selected
            // Only moves the pager; the header restyle follows from onPageSelected.
            binding.vpMessage.currentItem = 0
        }
    }

    private fun onCallTabClick(view: View) {
        // Handle the call tab click
        if (selectedTab != 1) { // If the Calls tab is not already selected
            binding.vpMessage.currentItem = 1
        }
    }

    private fun onClearClick(v: View) {
        showClearPopup()
    }

    private fun onOpenNotifyClick(v: View) {
        openNotifySettings(requireContext())
    }

    private fun onSignInBoxClick(v: View) {
        SignInDialog().show(requireActivity().supportFragmentManager)
    }

    private fun onVipClick(v: View) {
        RechargeDialogHelper.show(requireContext(), childFragmentManager, "MessageFm-VIP")
    }

    private fun onSystemMessageClick(v: View) {
        val intent = Intent().also {
            val bundle = Bundle()
            bundle.putInt("selectPage", 1)
            it.setClass(requireContext(), InteractiveMessageActivity::class.java)
            it.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Confirming runs clearAllMessages; the popup is dismissed right after the dialog shows,
     * whether or not the user confirms.
     */
    private fun onClearMessagesItemClick(context: Context, window: PopupWindow, view: View){
        val clearDialog = ClearMessageDialog(context, 4)
        clearDialog.setOnConfirmListener {
            clearAllMessages()
        }
        clearDialog.show()
        window.dismiss()
    }

    private fun clearAllMessages() {
        messageVm.clearAll()
    }

    /**
     * Same flow as the clear-messages item, but confirming clears unread counts instead.
     */
    private fun onClearUnreadItemClick(context: Context, window: PopupWindow, view: View){
        val clearDialog = ClearMessageDialog(context, 3)
        clearDialog.setOnConfirmListener {
            clearUnreadCount()
        }
        clearDialog.show()
        window.dismiss()
    }

    /**
     * 清除未读消息
     */
    private fun clearUnreadCount(){
        // Goes straight to the NIM message service rather than through MessageVM.
        NIMClient.getService(MsgService::class.java).clearAllUnreadCount()
    }

    /**
     * Returns one tab to its unselected look: colour C7C4CC, 18sp text and a hidden indicator.
     * Indexes other than 0 and 1 are ignored.
     */
    private fun resetTabStyle(index: Int) {
        val textColorNormal = Color.parseColor("#C7C4CC")
        when (index) {
            0 -> {
                binding.tvMessage.setTextColor(textColorNormal)
                binding.tvMessage.textSize = 18f
                binding.tabMessageIndicator.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tvCall.setTextColor(textColorNormal)
                binding.tvCall.textSize = 18f
                binding.tabCallIndicator.visibility = View.INVISIBLE
            }
        }
    }

    private fun selectTab(index: Int) {

        // Resets the previous tab first. For example, moving from 0 to 1 un-highlights the message
        // tab before tab 1 gets the 22sp selected colour and its indicator.
        resetTabStyle(selectedTab)

        selectedTab = index

        val textColorSelected = Color.parseColor("#EB6300")

        when (selectedTab) {
            0 -> {
                binding.tvMessage.setTextColor(textColorSelected)
                binding.tvMessage.textSize = 22f
                binding.tabMessageIndicator.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvCall.setTextColor(textColorSelected)
                binding.tvCall.textSize = 22f
                binding.tabCallIndicator.visibility = View.VISIBLE
            }
        }
    }

    private fun showClearPopup() {
        val context = this.context as FragmentActivity
        val clearMessagesView = View.inflate(context, R.layout.vs, null)
        val clearUnread = clearMessagesView.findViewById<View>(R.id.ef)
        val clearMessage = clearMessagesView.findViewById<View>(R.id.ee)
        // Width wraps the content, while height is fixed at 91dp converted to pixels.
        val popWind = PopupWindow(clearMessagesView, ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtil.dp2px(context, 91f))
        clearUnread.setOnClickListener { v: View -> onClearUnreadItemClick(context, popWind, v) }
        clearMessage.setOnClickListener { v: View -> onClearMessagesItemClick(context, popWind, v) }
        // Outside touches and focus let a tap elsewhere or the back key dismiss the popup.
        popWind.isOutsideTouchable = true
        popWind.isFocusable = true
        // Drops below the clear button, aligned to its end edge and shifted by the negative 1dp x
        // offset.
        PopupWindowCompat.showAsDropDown(popWind, binding.flMessageClear, -ResourceUtil.dp2px(context, 1f), 0, Gravity.END)
    }

    override fun initObservers(view: View) {
        super.initObservers(view)

        //用户配置变更: 签到宝箱与 VIP 入口
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(viewLifecycleOwner) {
            // Both conditions must hold; null data makes hasBox false, so the animation stops and
            // the box is hidden.
            val hasBox = it.data?.canPayCheckIn == true && it.data?.vipType != 2
            if(hasBox){
                playSignBox()
            }else{
                binding.boxSvga.stopAnimation(true)
            }
            // INVISIBLE rather than GONE keeps the box's space in the layout.
            binding.btnBox.visibility = if(hasBox) View.VISIBLE else View.INVISIBLE
            // Each matching config cancels any running countdown before starting a new one, so
            // only one timer drives tvVipTime.
            if(it.data!!.level1 && !MyApplication.currentUser.isVip){
                // VIP 10分钟倒计时
                vipTimer?.cancel()
                // 600000 ms is ten minutes, ticking every second; when it finishes, the VIP entry
                // is removed from the layout.
                vipTimer = object : CountDownTimer(600000, 1000){
                    override fun onFinish() {
                        binding.btnVip.visibility = View.GONE
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Shows minutes then seconds: at 545000 ms left, 545000/60000 = 9 and 545
                        // % 60 = 5, so the text reads 09:05.
                        binding.tvVipTime.text = String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60)
                    }
                }
                binding.btnVip.visibility = View.VISIBLE
                vipTimer?.start()
            }
        }

        mainVm.systemMessageData().observe(viewLifecycleOwner) { data ->
            val msgTotal = data.systemMessage ?: return@observe
            // A null systemMessage returns early and leaves the badge as it was; otherwise the
            // badge shows a positive count and is hidden at zero.
            if (msgTotal.unreadCount > 0) {
                binding.tvSystemUnreadNum.text = msgTotal.unreadCount.toString()
                binding.tvSystemUnreadNum.visibility = View.VISIBLE
            } else {
                binding.tvSystemUnreadNum.visibility = View.GONE
            }
        }
        //购买 VIP 成功
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(viewLifecycleOwner) {
            // After a purchase, both the VIP entry and the sign-in box are hidden and the box
            // animation is stopped and cleared.
            if(it){
                binding.btnVip.visibility = View.GONE
                binding.btnBox.visibility = View.INVISIBLE
                binding.boxSvga.stopAnimation(true)
            }
        }
    }

    //播放签到宝箱 Svga
    private fun playSignBox(){
        val parser = SVGAParser(requireContext())
        // Decoding from assets completes in a callback; the drawable is set and started only in
        // onComplete, and a decode error leaves the view unchanged.
        parser.decodeFromAssets("sign_box.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.boxSvga.setImageDrawable(SVGADrawable(videoItem))
                binding.boxSvga.startAnimation()
            }

        })
    }


    override fun onResume() {
        super.onResume()
        // The application-wide isPaused flag is cleared here and set again in onPause, following
        // this fragment's visibility.
        MyApplication.getInstance().isPaused = false
        ImWebsocketEventHandler.setChattingAccount("all", SessionTypeEnum.P2P)
        // Checked on every resume, so the permission banner updates after returning from the
        // notification settings that btnOpenNotify opens.
        val notificationOpen = NotificationUtils.areNotificationsEnabled()
        binding.rlMessagePermission.visibility = if(notificationOpen) View.GONE else View.VISIBLE
        // Restarts the box animation stopped in onPause.
        binding.boxSvga.startAnimation()
    }

    override fun onPause() {
        super.onPause()
        MyApplication.getInstance().isPaused = true
        ImWebsocketEventHandler.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.P2P)
        // Passes false on pause, whereas the observers pass true when the box is removed.
        binding.boxSvga.stopAnimation(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its callbacks no longer write to the destroyed view's binding.
        vipTimer?.cancel()
    }
}
