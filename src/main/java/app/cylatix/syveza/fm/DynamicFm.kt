/*
 * Shows the moments feed in a refreshable list fed by the activity's HomeVM. Each refresh or
 * load-more records the offset it asked for, and the single observer passes offset == 0 to the
 * adapter so it can tell a first page from a later one. Row actions go through a separate
 * MyDynamicVM scoped to this fragment.
 */
package app.cylatix.syveza.fm

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.mvvm.vm.MyDynamicVM
import app.ui.binding.RefreshListBinding2
import base.BaseBindingFragment
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import dynamic.DynamicRowActions
import dynamic.HomeDynamicAdapter
import refresh.finishPage

/** The Dynamic tab: the moments feed, newest first, with pull-to-refresh and load-more. */
class DynamicFm : BaseBindingFragment<RefreshListBinding2>() {
    private val viewModel by activityViewModels<HomeVM>()
    private val rowViewModel by viewModels<MyDynamicVM>()
    private val adapter = HomeDynamicAdapter()
    private var offset = 0

    override fun initView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The lambda tells the row actions which moments belong to the current user, by comparing
        // the author's id with the logged-in user's id.
        DynamicRowActions(requireActivity(), viewLifecycleOwner, rowViewModel, adapter, binding.recyclerView) {
            it.user?.id == MyApplication.currentUser.id
        }
        binding.smartRefreshLayout.setOnRefreshListener { load(0) }
        // Load-more uses the number of rows shown as the offset; for example, 20 rows ask for
        // items from 20.
        binding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers(view: View) {
        viewModel.dynamicData().observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.finishPage(offset == 0, it.isSuccess, it.data?.hasMore)
            if (it.isSuccess) {
                adapter.updateList(it.data?.list, offset == 0)
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun initData() = load(0)

    private fun load(offset: Int) {
        this.offset = offset
        viewModel.loadDynamics(offset)
    }
}
