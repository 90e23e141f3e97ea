/*
 * Shows a horizontal strip of areas above a two-column grid of recommended users, fed by a HomeVM
 * shared with the host activity. initView builds both adapters and wires the pull-to-refresh
 * layout, initData starts the first load, and two observers fill the adapters from the view
 * model's area and recommend data. Each load started here goes through refreshData, which sets
 * offset before calling loadRecommend. The recommend observer then reads offset to decide whether
 * the page replaces or extends the grid, and which spinner to stop. Picking another area clears
 * the grid and reloads from offset 0 for that area.
 */
package app.cylatix.syveza.fm.home

import adapter.BaseBindingAdapter
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import area.AreaListAdapter
import com.syveza.app.mvp.bean.RecommendBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import app.ui.binding.SelectedLabelBinding as AreaItemBinding
import app.ui.binding.AreaListBinding
import app.ui.binding.HomeVideoRecommendBinding2
import decoration.GridSpacingDecoration
import decoration.ItemSpacingBuilder
import base.BaseBindingFragment
import recommend.RecommendAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HomeRecommendFm : BaseBindingFragment<AreaListBinding>() {

    /**
     * 0 while a refresh is in flight; otherwise the number of users already shown (the live-list
     * placeholder not counted), sent as the load-more offset. The observers read it to tell a
     * refresh from a load-more.
     */
    var offset = 0

    lateinit var mConcatAdapter: ConcatAdapter
    lateinit var mRecommendAdapter: RecommendAdapter
    lateinit var mAreaListAdapter: AreaListAdapter

    /**
     * Scoped to the activity, so the loaded area and recommend data outlive this fragment's view.
     */
    val viewModel by activityViewModels<HomeVM>()

    /**
     * Created once per fragment instance and added to the grid in initView.
     */
    val gridDecoration = GridSpacingDecoration().setSpacing(6f, 8f)

    override fun initObservers(view: View) {
        super.initObservers(view)
        viewModel.areaListData().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Only a successful result replaces the strip's items, and the strip stays hidden
                // until the first one arrives.
                mAreaListAdapter.replaceItems(it.data?.list?.toMutableList())
                binding.areaRecyclerView.visibility = View.VISIBLE
            }
        }

        viewModel.recommendData().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // The page is copied, so the placeholder never goes into the list that the view
                // model keeps and gives again to a new view.
                val list = it.data?.list?.toMutableList()
                // Offset 0 means this page answers a refresh, so it replaces the grid instead of
                // being appended.
                if (offset == 0) {
                    binding.smartRefreshLayout.finishRefresh()
                    // A first page without more data turns off load-more until the next refresh.
                    if (it.data?.hasMore != true) binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    if (it.data?.runningLiveExisted == true) {
                        val size = list?.size ?: 0
                        // The placeholder is added only when the page has more than three users. A
                        // page of 4 gets it at index 3, which pushes the fourth user to index 4. A
                        // page of 3 gets no placeholder.
                        if (size > 3) {
                            // Placeholder item at position 3 that leads to the running live list
                            val listBean = RecommendBean.DataBean.ListBean()
                            listBean.runningLiveExisted = it.data?.runningLiveExisted ?: false
                            list?.add(3, listBean)
                        }
                    }
                } else {
                    // For a load-more, a missing or false hasMore ends paging.
                    if (it.data?.hasMore == true) {
                        binding.smartRefreshLayout.finishLoadMore()
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                // Passing offset == 0 lets the adapter tell a refresh page from an appended one.
                mRecommendAdapter.updateItems(list, offset == 0)
            } else {
                // On failure the list is left as it was, and only the spinner that is running is
                // stopped.
                if (offset == 0) binding.smartRefreshLayout.finishRefresh() else binding.smartRefreshLayout.finishLoadMore()
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        mRecommendAdapter =
            RecommendAdapter()
                .setEmptyView(layoutInflater.inflate(R.layout.view_empty, null)) as RecommendAdapter

        mAreaListAdapter = AreaListAdapter()
        mAreaListAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<AreaItemBinding, AreaListEntity> {
            override fun onItemClick(view: View, data: AreaListEntity, position: Int, binding: AreaItemBinding) {
                // Tapping the area that is already selected does nothing. Otherwise the strip is
                // redrawn with the new selection, and the old area's users are cleared before
                // reloading from offset 0.
                if (data.areaId != mAreaListAdapter.selectedAreaId) {
                    mAreaListAdapter.selectedAreaId = data.areaId
                    mAreaListAdapter.notifyDataSetChanged()
                    mRecommendAdapter.replaceItems(null)
                    refreshData()
                }
            }
        })
        binding.areaRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.areaRecyclerView.adapter = mAreaListAdapter
        binding.areaRecyclerView.addItemDecoration(ItemSpacingBuilder().setSpacing(30f))

        // The concat adapter wraps only the recommend adapter so far.
        mConcatAdapter = ConcatAdapter(mRecommendAdapter)
        mRecommendAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<HomeVideoRecommendBinding2, RecommendBean.DataBean.ListBean> {
            override fun onItemClick(
                view: View,
                data: RecommendBean.DataBean.ListBean,
                position: Int,
                binding: HomeVideoRecommendBinding2
            ) {
                // The placeholder item at position 3 opens the running live list
                if (data.runningLiveExisted && position == 3) {
                    AppNavigator.openLiveList(requireContext())
                    return
                }
                // Every item other than the placeholder is expected to carry a user; the !!
                // assumes it.
                val user = data.user!!
                // The tapped child view picks the action: the call button starts a video call, the
                // chat button opens chat, and any other spot opens the profile.
                if (view == binding.btnCall) {
                    VideoCallActivity.start(activity as FragmentActivity, user.id, user, VideoCallActivity.TYPE_VIDEO)
                } else if (view == binding.btnChat) {
                    IMActivity.start(requireContext(), user.imUsername)
                } else {
                    AppNavigator.openUserProfile(requireContext(), user.id.toString())
                }
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = mConcatAdapter
        binding.recyclerView.addItemDecoration(gridDecoration)
    }

    override fun initData() {
        super.initData()
        refreshData()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshData(false)
    }

    fun refreshData(isRefresh: Boolean = true) {
        // Example: with 20 users in the adapter, load-more asks for the page at offset 20; the
        // live-list placeholder is not counted. A refresh always starts at 0.
        offset = if (isRefresh) {
            // On refresh, the view model's recommend data is cleared only while no areas have been
            // loaded yet.
            if (mAreaListAdapter.data.isNullOrEmpty()) {
                viewModel.clearRecommend()
            }
            0
        } else {
            mRecommendAdapter.data?.count { !it.runningLiveExisted } ?: 0
        }
        // The selected area id goes with each request, so every page matches the highlighted area.
        viewModel.loadRecommend(offset, false, mAreaListAdapter.selectedAreaId)
    }
}
