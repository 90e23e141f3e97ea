package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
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
 * the list, and clearing its messages. It answers 5002 when the messages were cleared, 5003 otherwise
 * (the chat reloads the album).
 */
class ImDetailsActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: ImDetailsBinding

    private var user: UserBean? = null

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = ImDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        user = intent.getSerializableExtra("otherUserBean") as? UserBean
        setResult(RESULT_REFRESH)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewTitleBar.tvTitle.setText(R.string.im_details_title)
        ImageLoader.loadImage(this, user?.avatar, binding.rivIMDetails, R.mipmap.av)
        binding.tvIMDetailsNickname.text = user?.nickname
        binding.tvIMDetailsId.text = user?.id?.toString()
        binding.sbIMDetails.isChecked = NIMClient.getService(MsgService::class.java).isStickTopSession(account(), SessionTypeEnum.P2P)
    }

    override fun initListener() {
        binding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
        binding.sbIMDetails.setOnCheckedChangeListener { _, pinned ->
            EventBus.post(Event(if (pinned) "recent_top" else "recent_top_cancel", account()))
        }
        binding.rlIMDetailsClearMessage.setOnClickListener {
            NIMClient.getService(MsgService::class.java).clearChattingHistory(account(), SessionTypeEnum.P2P)
            EventBus.post(Event("delete_im_conversation", account()))
            setResult(RESULT_CLEAR)
            finish()
        }
    }

    private fun account(): String = user?.imUsername.orEmpty()

    companion object {
        const val RESULT_CLEAR = 5002
        const val RESULT_REFRESH = 5003
    }
}
