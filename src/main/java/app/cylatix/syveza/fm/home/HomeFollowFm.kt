/*
 * Lists the followed users as a two-column grid of recommendation cards, paged through the
 * activity's HomeVM. Each request records its offset, so the single observer can tell the adapter
 * whether a reply is a first page. A failed reply only ends the refresh or load-more, and no
 * message is shown.
 */
package app.cylatix.syveza.fm.home

import adapter.BaseBindingAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.sweet.R
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.HomeVideoRecommendBinding2
import app.ui.binding.RefreshRecyclerBinding
import base.BaseBindingFragment
import com.syveza.app.mvp.bean.RecommendBean
import recommend.RecommendAdapter
import refresh.finishPage

/** The Follow page of the Home tab: the users the logged-in user follows; a card opens the user's page. */
class HomeFollowFm : BaseBindingFragment<RefreshRecyclerBinding>() {
    private val viewModel by activityViewModels<HomeVM>()
    private lateinit var adapter: RecommendAdapter
    private var offset = 0

    override fun initView(view: View) {
        // Created here rather than at field initialisation, so each new view gets a fresh adapter.
        adapter = RecommendAdapter()
        adapter.setEmptyView(layoutInflater.inflate(R.layout.view_empty, null))
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<HomeVideoRecommendBinding2, RecommendBean.DataBean.ListBean> {
            override fun onItemClick(
                view: View, data: RecommendBean.DataBean.ListBean, position: Int, binding: HomeVideoRecommendBinding2
            ) {
                // A card without a user ignores the tap; the id is passed as a string.
                data.user?.let { AppNavigator.openUserProfile(requireContext(), it.id.toString()) }
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshListener { load(0) }
        // Load-more asks from the number of cards shown; for example, 10 cards request offset 10.
        binding.smartRefreshLayout.setOnLoadMoreListener { load(adapter.data.size) }
    }

    override fun initObservers(view: View) {
        viewModel.followData().observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.finishPage(offset == 0, it.isSuccess, it.data?.hasMore)
            // Only a successful reply updates the cards; after a failure, the grid keeps what it
            // already showed.
            if (it.isSuccess) adapter.updateItems(it.data?.list, offset == 0)
        }
    }

    override fun initData() = load(0)

    private fun load(offset: Int) {
        this.offset = offset
        viewModel.loadFollows(offset)
    }
}
