/*
 * Pages the blocked-user list with pull to refresh and load more, reusing VisitListAdapter and the
 * visitor row type. load records the requested offset before asking BlackListVM, and the observer
 * uses that offset to tell a first page, which replaces the rows, from a later one, which is
 * appended.
 */
package app.cylatix.syveza.ui

import adapter.BaseBindingAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.sweet.R
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.mvvm.vm.BlackListVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.RefreshListBinding3
import app.ui.binding.UserItemBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.ViewedLogBean
import refresh.finishPage
import visitor.VisitListAdapter

/** The users the logged-in user blocked, the latest first; a row opens the user's page. */
class BlackListUI : BaseTitleUI<RefreshListBinding3>() {
    private val viewModel: BlackListVM by viewModels()
    private val adapter = VisitListAdapter()
    /**
     * The offset of the last request; 0 means the next reply replaces the list.
     */
    private var offset = 0

    override fun initView() {
        super.initView()
        setTitleText(getString(R.string.blocked_users))
        initBackButton()
        adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_no_list, null))
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<UserItemBinding, ViewedLogBean.DataBean.ListBean> {
            override fun onItemClick(view: View, data: ViewedLogBean.DataBean.ListBean, position: Int, binding: UserItemBinding) {
                // A row without a user does nothing on tap.
                data.user?.let { AppNavigator.openUserProfile(this@BlackListUI, it.id.toString()) }
            }
        })
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.root.setOnRefreshListener { load(0) }
        // The next page starts at the row count, e.g. 20 rows loaded asks for offset 20.
        mViewBinding.root.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.blackListData.observe(this) {
            mViewBinding.root.finishPage(offset == 0, it.isSuccess, it.data?.hasMore)
            // A failed page keeps the rows already shown and toasts the message.
            if (it.isSuccess) adapter.updateData(it.data?.list, offset == 0) else ToastUtils.showShort(it.msg)
        }
    }

    /** Reloads on every resume, so unblocking from a user's chat shows on return. */
    override fun onResume() {
        super.onResume()
        load(0)
    }

    private fun load(offset: Int) {
        this.offset = offset
        viewModel.loadBlackList(offset)
    }
}
