/*
 * Builds the Messages page as one RecyclerView made of five adapters joined by a ConcatAdapter,
 * each fed by its own MessageVM LiveData, so the sections keep a fixed order. Data is requested
 * through loadConversationPage on every resume and on pull to refresh. IM SDK observers reload
 * only the conversations whenever recent contacts change or a contact is deleted; they are
 * registered with the view and removed in onDestroyView.
 */
package app.cylatix.syveza.fm.message

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import app.cylatix.syveza.adapter.message.ActiveUsersHostAdapter
import app.cylatix.syveza.adapter.message.AiChatListAdapter
import app.cylatix.syveza.adapter.message.AvatarStackAdapter
import app.cylatix.syveza.adapter.message.ConversationAdapter
import app.cylatix.syveza.adapter.message.ViewedCountAdapter
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.ai.AiListEntity
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.AppNavigator
import app.ui.binding.ConversationHeaderBinding
import app.ui.binding.ConversationItemBinding
import app.ui.binding.MessageItemBinding2
import app.ui.binding.RefreshRecyclerBinding
import app.ui.binding.UserItemBinding2
import base.BaseBindingFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.ui.activity.IMActivity
import utils.IdUtils

/**
 * The Messages page of the Message tab, one list: the AI characters, the users active now, the running
 * live streams, who viewed me, then the IM conversations (pinned ones first: MainActivity handles the chat
 * details' recent_top and recent_top_cancel). Reloaded when shown and on pull to refresh.
 */
class ConversationFm : BaseBindingFragment<RefreshRecyclerBinding>() {
    private val messageVm by activityViewModels<MessageVM>()
    private val aiAdapter = AiChatListAdapter()
    private val activeAdapter = ActiveUsersHostAdapter()
    private val liveAdapter = AvatarStackAdapter()
    private val viewedAdapter = ViewedCountAdapter()
    private val conversationAdapter = ConversationAdapter()
    /**
     * Kept as fields so that the same instances can be unregistered in onDestroyView; a new lambda
     * there would not match the registered one.
     */
    private val contactsChanged = Observer<List<RecentContact>> { messageVm.loadConversations() }
    private val contactDeleted = Observer<RecentContact> { messageVm.loadConversations() }

    /**
     * onResume loads instead, so the data is fetched each time the page becomes visible.
     */
    override fun isAutoLoadEnabled(): Boolean = false

    override fun initView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter =
            ConcatAdapter(aiAdapter, activeAdapter, liveAdapter, viewedAdapter, conversationAdapter)
        // Only pull to refresh is offered; the list has no paging.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { initData() }
        aiAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<ConversationHeaderBinding, AiListEntity> {
            override fun onItemClick(view: View, data: AiListEntity, position: Int, binding: ConversationHeaderBinding) {
                // The tap uses the first character of the list; if there is none, the tap is
                // ignored.
                val id = data.list?.firstOrNull()?.character?.id ?: return
                // The avatar opens the character's detail page; anywhere else in the row opens the
                // chat.
                if (view === binding.view1.civAvatar) {
                    AppNavigator.openCharacterDetail(requireActivity(), id)
                } else {
                    AppNavigator.openChat(requireActivity(), id)
                }
            }
        })
        liveAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<ConversationItemBinding, ListResponse<LiveStreamUserEntity>> {
            // Any tap in the live section leads to the live list, whichever avatar was tapped.
            override fun onItemClick(view: View, data: ListResponse<LiveStreamUserEntity>, position: Int, binding: ConversationItemBinding) =
                AppNavigator.openLiveList(requireContext())
        })
        viewedAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<UserItemBinding2, Any> {
            override fun onItemClick(view: View, data: Any, position: Int, binding: UserItemBinding2) =
                AppNavigator.startVisitors(requireContext())
        })
        conversationAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<MessageItemBinding2, RecentContact> {
            override fun onItemClick(view: View, data: RecentContact, position: Int, binding: MessageItemBinding2) {
                // As in the AI row, the avatar opens the profile and the rest of the row opens the
                // IM chat; contactId is the IM account, converted by IdUtils.toUserId for the
                // profile.
                if (view === binding.civAvatar) {
                    AppNavigator.openUserProfile(requireContext(), IdUtils.toUserId(data.contactId))
                } else {
                    IMActivity.start(requireContext(), data.contactId)
                }
            }
        })
        // Passing true registers the observers; onDestroyView passes false with the same
        // instances.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactsChanged, true)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted(contactDeleted, true)
    }

    override fun initObservers(view: View) {
        val owner = viewLifecycleOwner
        // Each section adapter gets the whole reply as its single item, or null when the reply's
        // list is null or empty.
        messageVm.aiListData().observe(owner) { ai ->
            aiAdapter.setData(if (ai?.list.isNullOrEmpty()) null else listOf(ai))
        }
        messageVm.activeUsersData().observe(owner) { active ->
            activeAdapter.setData(if (active?.list.isNullOrEmpty()) null else listOf(active))
        }
        messageVm.liveUsersData().observe(owner) { live ->
            liveAdapter.setData(if (live?.list.isNullOrEmpty()) null else listOf(live))
        }
        // The viewed count is always set as one item, with no check for emptiness.
        messageVm.viewedCountData().observe(owner) { viewedAdapter.setData(listOf(it)) }
        // The refresh spinner stops on the conversations reply alone, whatever the other sections
        // are doing.
        messageVm.conversationsData().observe(owner) { contacts ->
            binding.smartRefreshLayout.finishRefresh()
            conversationAdapter.setData(contacts)
        }
    }

    /**
     * One call asks MessageVM for every section; both pull to refresh and onResume use it.
     */
    override fun initData() = messageVm.loadConversationPage()

    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroyView() {
        // Removed before the view goes, because the observers reload through messageVm and would
        // otherwise keep firing with no view.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(contactsChanged, false)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted(contactDeleted, false)
        super.onDestroyView()
    }
}
