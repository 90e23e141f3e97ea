/*
 * Provides a shared base for paged user lists, and the Following page built on it. Subclasses name
 * the list, the refresh layout, the LiveData that delivers pages and the request to make. The base
 * wires up clicks, refresh and load-more, and remembers the offset of the last request so the
 * observer can tell a first page from a later one. All pages share one FollowVM scoped to the
 * activity.
 */
package app.cylatix.syveza.fm

import adapter.BaseBindingAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.RefreshRecyclerBinding2
import app.ui.binding.UserItemBinding
import base.BaseBindingFragment
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.mvp.bean.ViewedLogBean
import refresh.finishPage
import visitor.VisitListAdapter

/** A page of FollowUI: a list of users, paged, on the visitors' rows; a row opens the user's page. */
abstract class UserListFm<B : ViewBinding> : BaseBindingFragment<B>() {
    protected val viewModel by activityViewModels<FollowVM>()
    private val adapter = VisitListAdapter()
    private var offset = 0

    protected abstract val list: RecyclerView
    protected abstract val refresh: SmartRefreshLayout
    /**
     * Pages arrive in the visitors' response type, so every subclass's LiveData must deliver
     * ViewedLogBean for the visitors' adapter.
     */
    protected abstract val users: LiveData<ViewedLogBean>

    /** Asks the server for the page of users from the offset. */
    protected abstract fun request(offset: Int)

    override fun initView(view: View) {
        // The adapter shows this view when the list has no rows.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_no_list, null))
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<UserItemBinding, ViewedLogBean.DataBean.ListBean> {
            override fun onItemClick(view: View, data: ViewedLogBean.DataBean.ListBean, position: Int, binding: UserItemBinding) {
                // A row whose user is null ignores the tap.
                data.user?.let { AppNavigator.openUserProfile(requireContext(), it.id.toString()) }
            }
        })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        refresh.setOnRefreshListener { load(0) }
        // The next page starts at the count of rows shown, so with 20 rows the request asks from
        // offset 20.
        refresh.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers(view: View) {
        users.observe(viewLifecycleOwner) {
            refresh.finishPage(offset == 0, it.isSuccess, it.data?.hasMore)
            // On success, the adapter gets offset == 0 to tell a first page from an appended one;
            // on failure, only the server's message is shown as a toast.
            if (it.isSuccess) adapter.updateData(it.data?.list, offset == 0) else ToastUtils.showShort(it.msg)
        }
    }

    override fun initData() = load(0)

    private fun load(offset: Int) {
        this.offset = offset
        request(offset)
    }
}

/** The Following page of FollowUI: the users the logged-in user follows. */
class FollowFm : UserListFm<RefreshRecyclerBinding2>() {
    override val list get() = binding.recyclerView
    override val refresh get() = binding.smartRefreshLayout
    override val users get() = viewModel.followingData

    override fun request(offset: Int) = viewModel.loadFollowing(offset)
}
