/*
 * Pages the running live streams with pull to refresh and load more, and reloads the first page on
 * every resume. The offset of the last request tells the observer whether a reply replaces the
 * rows or is appended. A tapped row opens VideoStreamDetailsUI with the whole list loaded so far
 * and the row's position.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import app.cylatix.sweet.R
import app.cylatix.syveza.adapter.LiveListAdapter
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.ui.binding.RefreshListBinding3
import app.ui.binding.UserItemBinding3
import utils.ToastUtil

/** The running live streams; a row opens the rooms at its stream (VideoStreamDetailsUI). */
class LiveListUI : BaseTitleUI<RefreshListBinding3>() {
    private val viewModel: LiveStreamVM by viewModels()
    private val adapter = LiveListAdapter()

    override fun initView() {
        super.initView()
        setTitleText(getString(R.string.live_list_title))
        initBackButton()
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<UserItemBinding3, LiveStreamUserEntity> {
            override fun onItemClick(view: View, data: LiveStreamUserEntity, position: Int, binding: UserItemBinding3) {
                // Copied into an ArrayList so the list fits the Serializable overload of putExtra.
                startActivity(
                    Intent(this@LiveListUI, VideoStreamDetailsUI::class.java)
                        .putExtra("key_data", ArrayList(adapter.data)).putExtra("key_position", position)
                )
            }
        })
        mViewBinding.root.setOnRefreshListener { load(0) }
        // The next page starts at itemCount, e.g. 10 rows shown asks for offset 10.
        mViewBinding.root.setOnLoadMoreListener { load(adapter.itemCount) }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // Both the refresh and the load more are finished on every reply, whichever one was
        // running.
        viewModel.runningData.observe(this) { reply ->
            mViewBinding.root.finishRefresh()
            mViewBinding.root.finishLoadMore()
            // A failure keeps the current rows and only toasts.
            if (!reply.isSuccess) {
                ToastUtil.show(this, reply.msg)
                return@observe
            }
            val page = reply.data?.list.orEmpty()
            // Offset 0 replaces the rows; any other offset appends, e.g. 10 rows plus a page of 10
            // gives 20.
            adapter.setData(if (offset == 0) page else adapter.data + page)
            // Load more stays off unless the server says more pages exist; a missing hasMore
            // counts as no more.
            mViewBinding.root.setEnableLoadMore(reply.data?.hasMore == true)
        }
    }

    /** The offset of the page asked for last: 0 starts the list over. */
    private var offset = 0

    private fun load(offset: Int) {
        this.offset = offset
        viewModel.loadRunning(offset)
    }

    override fun onResume() {
        super.onResume()
        load(0)
    }
}
