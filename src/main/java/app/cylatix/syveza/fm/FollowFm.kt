package app.cylatix.syveza.fm

import adapter.BaseBindingAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.sweet.R
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.RefreshRecyclerBinding2
import app.ui.binding.UserItemBinding
import base.BaseBindingFragment
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.ViewedLogBean
import refresh.finishPage
import visitor.VisitListAdapter

/** The Following page of FollowUI: the users the logged-in user follows; a row opens the user's page. */
class FollowFm : BaseBindingFragment<RefreshRecyclerBinding2>() {
    private val viewModel by activityViewModels<FollowVM>()
    private val adapter = VisitListAdapter()
    private var offset = 0

    override fun initView(view: View) {
        adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_no_list, null))
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<UserItemBinding, ViewedLogBean.DataBean.ListBean> {
            override fun onItemClick(view: View, data: ViewedLogBean.DataBean.ListBean, position: Int, binding: UserItemBinding) {
                data.user?.let { AppNavigator.openUserProfile(requireContext(), it.id.toString()) }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshListener { load(0) }
        binding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers(view: View) {
        viewModel.followingData.observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.finishPage(offset == 0, it.isSuccess, it.data?.hasMore)
            if (it.isSuccess) adapter.updateData(it.data?.list, offset == 0) else ToastUtils.showShort(it.msg)
        }
    }

    override fun initData() = load(0)

    private fun load(offset: Int) {
        this.offset = offset
        viewModel.loadFollowing(offset)
    }
}
