/*
 * Gives UserListFm this page's views, the fans LiveData and the fans request; the shared base
 * handles paging and clicks.
 */
package app.cylatix.syveza.fm

import app.ui.binding.RecyclerRefreshBinding

/** The Fans page of FollowUI: the users who follow the logged-in user. */
class FansFm : UserListFm<RecyclerRefreshBinding>() {
    override val list get() = binding.recyclerView
    override val refresh get() = binding.smartRefreshLayout
    override val users get() = viewModel.fansData

    override fun request(offset: Int) = viewModel.loadFans(offset)
}
