/*
 * Shows the system messages in a pull-to-refresh list. MessageVM loads them, and the observer ends
 * the refresh and replaces the adapter's rows. Loading more is turned off, so each refresh reloads
 * the whole list. A first load is started when the view is set up.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import app.cylatix.sweet.R
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.ui.binding.ContentTimeBinding
import app.ui.binding.RefreshListBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.presenter.EmptyPresenter

/** The user's messages from the app: the system notifications (extra selectPage 1), newest first. */
class InteractiveMessageActivity : BaseActivity<EmptyPresenter>() {
    private lateinit var binding: RefreshListBinding
    private val messageVm by viewModels<MessageVM>()
    private val adapter = SystemMessageAdapter()

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = RefreshListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only selectPage 1, which is also the default when the extra is absent, sets this title.
        // Any other value keeps the layout's own title.
        if (intent.getIntExtra("selectPage", 1) == 1) binding.viewTitleBar.tvTitle.setText(R.string.a7q)
        binding.viewTitleBar.btnTitleBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { messageVm.loadSystemMessages() }
        // Every emission ends the refresh spinner, even a null one. A null list leaves the rows
        // already shown in place.
        messageVm.systemMessagesData().observe(this) { list ->
            binding.smartRefreshLayout.finishRefresh()
            if (list != null) adapter.setData(list)
        }
        messageVm.loadSystemMessages()
    }

    /** A system message: its text and time. */
    class SystemMessageAdapter : BaseBindingAdapter<ContentTimeBinding, MessageSystemBean.SystemMessage>() {
        /**
         * Content and updateTime are shown exactly as the server sent them, with no formatting.
         */
        override fun onBind(binding: ContentTimeBinding, data: MessageSystemBean.SystemMessage, position: Int) {
            binding.tvContent.text = data.content
            binding.tvTime.text = data.updateTime
        }
    }
}
