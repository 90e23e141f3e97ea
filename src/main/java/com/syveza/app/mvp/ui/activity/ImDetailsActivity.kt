/*
 * Shows the other user of a P2P chat and the actions on that chat. The user is read from the
 * intent, and account() turns them into the IM account that keys every NIM call and event here.
 * The pin switch starts from the NIM stick-top state and only posts recent_top or
 * recent_top_cancel events. Clearing deletes the NIM history, posts delete_im_conversation and
 * returns RESULT_CLEAR. Block and unblock go through BlackListVM, whose blockData reports the
 * outcome as a toast.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.cylatix.syveza.mvvm.vm.BlackListVM
import app.cylatix.syveza.util.AppNavigator
import com.blankj.utilcode.util.ToastUtils
import app.cylatix.sweet.R
import app.ui.binding.ImDetailsBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import event.EventBus
import image.ImageLoader

/**
 * The details of a chat (extra otherUserBean, the other user): the user, pinning the chat to the top of
 * the list, clearing its messages, blocking or unblocking the user, and reporting them. It answers 5002 when the messages were cleared, 5003 otherwise
 * (the chat reloads the album).
 */
class ImDetailsActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: ImDetailsBinding

    private var user: UserBean? = null

    private val blackListVm: BlackListVM by viewModels()

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = ImDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        user = intent.getSerializableExtra("otherUserBean") as? UserBean
        // Set up front so that every exit except clearing (back button, system back, report)
        // answers RESULT_REFRESH. The clear handler overrides it with RESULT_CLEAR.
        setResult(RESULT_REFRESH)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewTitleBar.tvTitle.setText(R.string.im_details_title)
        ImageLoader.loadImage(this, user?.avatar, binding.rivIMDetails, R.mipmap.av)
        binding.tvIMDetailsNickname.text = user?.nickname
        binding.tvIMDetailsId.text = user?.id?.toString()
        // Reads the stored pin state of this P2P session, so the switch opens showing whether the
        // chat is already on top.
        binding.sbIMDetails.isChecked = NIMClient.getService(MsgService::class.java).isStickTopSession(account(), SessionTypeEnum.P2P)
    }

    override fun initListener() {
        binding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
        // The switch only posts an event keyed by the account. The pin itself is applied by
        // whoever handles recent_top, which is MainActivity.receiverEvent in this code.
        binding.sbIMDetails.setOnCheckedChangeListener { _, pinned ->
            EventBus.post(Event(if (pinned) "recent_top" else "recent_top_cancel", account()))
        }
        binding.rlIMDetailsClearMessage.setOnClickListener {
            // The history is cleared first, then the event tells list screens to drop the
            // conversation, and only then is the result set and the screen closed.
            NIMClient.getService(MsgService::class.java).clearChattingHistory(account(), SessionTypeEnum.P2P)
            EventBus.post(Event("delete_im_conversation", account()))
            setResult(RESULT_CLEAR)
            finish()
        }
        // Toggles the block. The resulting state is not known here and arrives in blockData.
        binding.rlIMDetailsBlock.setOnClickListener { user?.let { blackListVm.toggleBlock(it.id) } }
        binding.rlIMDetailsReport.setOnClickListener { user?.let { AppNavigator.openReport(this, it.id) } }
        blackListVm.blockData.observe(this) {
            // On success the toast follows data.blocked: true shows blocked, while false or a null
            // data shows unblocked.
            if (!it.isSuccess) ToastUtils.showShort(it.msg)
            else ToastUtils.showShort(if (it.data?.blocked == true) R.string.blocked else R.string.unblocked)
        }
    }

    /**
     * orEmpty keeps the account non-null when the user or their imUsername is missing.
     */
    private fun account(): String = user?.imUsername.orEmpty()

    companion object {
        const val RESULT_CLEAR = 5002
        const val RESULT_REFRESH = 5003
    }
}
