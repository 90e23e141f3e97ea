/*
 * Pages the call records through the activity's MessageVM. load records the offset it asked for;
 * the observer replaces the rows for offset 0, or appends the new page to the rows already shown,
 * then enables load-more only while the server says more records follow.
 */
package app.cylatix.syveza.fm.message

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import app.cylatix.syveza.adapter.message.CallRecordAdapter
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.CallRecordBinding
import app.ui.binding.RefreshListBinding2
import base.BaseBindingFragment
import com.syveza.app.mvp.bean.VideoCallRecordBean
import com.syveza.app.mvp.ui.activity.IMActivity

/** The Calls page of the Message tab: the user's call records, pulled to refresh, paged from the server. */
class MessageCallRecordFm : BaseBindingFragment<RefreshListBinding2>() {
    private val messageVm by activityViewModels<MessageVM>()
    private val adapter = CallRecordAdapter()
    private var offset = 0

    override fun initView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<CallRecordBinding, VideoCallRecordBean.Data.VideoCallRecordList> {
            override fun onItemClick(view: View, data: VideoCallRecordBean.Data.VideoCallRecordList, position: Int, binding: CallRecordBinding) {
                // A record without a user ignores the tap.
                val user = data.user ?: return
                // The avatar opens the profile by user id; the rest of the row opens the IM chat
                // with the user's IM account name.
                if (view === binding.civAvatar) {
                    AppNavigator.openUserProfile(requireContext(), user.id.toString())
                } else {
                    IMActivity.start(requireContext(), user.imUsername)
                }
            }
        })
        binding.smartRefreshLayout.setOnRefreshListener { load(0) }
        // The next page starts at the number of rows shown: with 20 records, load-more asks from
        // 20.
        binding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers(view: View) {
        messageVm.callRecordsData().observe(viewLifecycleOwner) { page ->
            binding.smartRefreshLayout.finishRefresh()
            // Both spinners are stopped, since the reply may answer either a refresh or a
            // load-more.
            binding.smartRefreshLayout.finishLoadMore()
            // A reply without a list leaves the rows and the load-more state as they were.
            val list = page?.data?.list ?: return@observe
            if (offset == 0) adapter.setData(list) else adapter.setData(adapter.data + list)
            binding.smartRefreshLayout.setEnableLoadMore(page.data?.hasMore == true)
        }
    }

    override fun initData() = load(0)

    private fun load(from: Int) {
        offset = from
        messageVm.loadCallRecords(from)
    }
}
