/*
 * Shows a list of NIM recent conversations under a header that holds a fixed entry row and a
 * horizontal strip of active users. Conversations are fetched through the presenter in pages of
 * 100, and the results come back to setRecentContactList: refreshConversations resets loadedCount,
 * and loadMore anchors on the last row. After that the recent-contact observer and the pin and
 * unpin events in receiverEvent keep the list current, and they all edit messageAdapter.data under
 * one rule: pinned sessions first, the rest after. System-message unread data arrives over
 * LiveDataBus and fills the entry row, while setMessageActive rebuilds the active-user strip.
 * initView must run before anything touches the adapter or header, and onDestroyView undoes its
 * registrations.
 */
package com.syveza.app.mvp.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.MessageVM
import app.cylatix.syveza.util.AppNavigator
import base.BaseFragment
import image.ImageLoader
import com.base.common.util.event.Event
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.presenter.MessagePresenter
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import com.syveza.app.mvp.ui.adapter.MessageAdapter
import com.syveza.app.mvp.view.dialog.BottomMenuDialog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import contract.MessageRecordView
import app.ui.binding.CommRecommendListBinding
import event.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import session.UserSession
import utils.CacheUtils
import utils.IdUtils
import utils.JsonUtils
import utils.ResourceUtil
import utils.StringUtils

class MessageRecordFragment : BaseFragment<MessagePresenter>(), MessageRecordView {

    /**
     * Its data list fixes the row order, pinned sessions first and then the rest, and every
     * handler below reads and edits it by index.
     */
    private lateinit var messageAdapter: MessageAdapter
    /**
     * Zero makes the next setRecentContactList result a first page that replaces the list.
     * loadMore sets it to the row count before asking for an older page, so a non-zero value makes
     * the result append.
     */
    private var loadedCount = 0
    private lateinit var binding: CommRecommendListBinding
    /**
     * Inflated once in setupHeaderView and non-null from then on, which is why setMessageActive
     * dereferences it with !!.
     */
    private var headerView: View? = null
    /**
     * These animators repeat forever, so they are kept here to be cancelled when the strip is
     * rebuilt and when the view is destroyed.
     */
    private val alphaAnimators = mutableListOf<ObjectAnimator>()
    /**
     * The fixed header row whose text, time and badge the unread LiveData observer writes.
     */
    private var entryView: View? = null

    override fun createContentView(): View {
        binding = CommRecommendListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): MessagePresenter =
        MessagePresenter(this)

    override fun initListener(view: View) {}

    override fun initData() {
        // Shows the last cached system message at once, before any network reply; nothing is
        // forwarded when the cache holds nothing.
        val messageSystemInfo = CacheUtils.getString(UserSession.getInstance().getSystemMessageKey())
        if (StringUtils.isNotEmpty(messageSystemInfo)) {
            onResponse(true, messageSystemInfo)
        }
    }

    public override fun refreshData() {
        super.refreshData()
        // Reloads all three sources; refreshConversations resets paging, so the conversation list
        // is replaced rather than extended.
        presenter.loadActiveUsers()
        presenter.loadSystemMessage()
        refreshConversations()
    }

    override fun initView(view: View) {
        // The adapter must exist before setupHeaderView, which attaches the header to it; the
        // observers are registered last and unregistered in onDestroyView.
        messageAdapter = MessageAdapter()
        binding.rvCommRecom.layoutManager = LinearLayoutManager(activity)
        binding.rvCommRecom.adapter = messageAdapter
        // Keeps the header shown together with the empty view, so the entry row and active strip
        // stay reachable when there are no conversations.
        messageAdapter.setHeaderAndEmpty(true)
        setupHeaderView()
        messageAdapter.setOnItemClickListener { base, view, position ->
            openChat(base, view, position)
        }
        messageAdapter.setOnItemChildClickListener { base, view, position ->
            openAvatarProfile(base, view, position)
        }
        messageAdapter.setOnItemLongClickListener { base, view, position ->
            showConversationMenu(base, view, position)
        }
        // Bound to the RecyclerView, this calls loadMore when the list is scrolled to its end.
        messageAdapter.setOnLoadMoreListener({ loadMore() }, binding.rvCommRecom)
        binding.srlCommRecom.setOnRefreshListener { onRefresh(it) }
        observeRecentContacts(true)
        observeUnreadState(true)
    }

    override fun setSystemMessage(success: Boolean, response: String) {
        onResponse(success, response)
    }

    override fun setRecentContactList(success: Boolean, recentContactList: MutableList<RecentContact>) {
        // Counted before pinned rows are stripped out, so the test uses the raw page size. A page
        // of 100 holding 3 pinned rows still counts as full and paging continues, while a page of
        // 60 ends it.
        val finished = recentContactList.size < 100
        when {
            // A failed first page only stops the pull-to-refresh spinner; a failed later page
            // marks the load-more footer as failed.
            !success -> {
                if (loadedCount == 0) {
                    binding.srlCommRecom.finishRefresh()
                } else {
                    messageAdapter.loadMoreFail()
                }
                return
            }
            loadedCount == 0 -> {
                // First page: the pinned block from MessageVM goes first, then the fetched rows
                // minus the pinned ones, which would otherwise appear twice. The passed list is
                // edited in place.
                val stickTopConversationList = MessageVM.pinnedConversations()
                if (stickTopConversationList.size > 0) {
                    messageAdapter.setNewData(stickTopConversationList)
                    // Sticky sessions are already at the head of the list
                    val iterator = recentContactList.iterator()
                    while (iterator.hasNext()) {
                        val contact = iterator.next()
                        if (NIMClient.getService(MsgService::class.java).isStickTopSession(
                                contact.contactId,
                                contact.sessionType
                            )
                        ) {
                            iterator.remove()
                        }
                    }
                    messageAdapter.addData(recentContactList)
                } else {
                    messageAdapter.setNewData(recentContactList)
                }
                // Footers left over from the previous state are dropped when the list is replaced.
                if (messageAdapter.footerLayoutCount > 0) {
                    messageAdapter.removeAllFooterView()
                }
                // Tested after pinned rows were removed, so it looks only at the unpinned part of
                // the page.
                if (recentContactList.size == 0) {
                    messageAdapter.setEmptyView(app.cylatix.sweet.R.layout.ra)
                }
                binding.srlCommRecom.finishRefresh()
            }
            else -> {
                // Later pages are appended with pinned sessions filtered out, because the pinned
                // block already sits at the head.
                val iterator = recentContactList.iterator()
                while (iterator.hasNext()) {
                    val contact = iterator.next()
                    if (NIMClient.getService(MsgService::class.java).isStickTopSession(
                            contact.contactId,
                            contact.sessionType
                        )
                    ) {
                        iterator.remove()
                    }
                }
                messageAdapter.addData(recentContactList)
            }
        }
        // A short page tells the adapter there are no more pages; otherwise load-more is re-armed
        // for the next scroll.
        if (finished) {
            messageAdapter.loadMoreEnd(true)
        } else {
            messageAdapter.loadMoreComplete()
        }
    }

    override fun setMessageActive(success: Boolean, response: String) {
        // A reply that comes back after the page was left has no context to inflate its entries in.
        if (context == null) return
        // Each successful reply rebuilds the strip from scratch. Old entries are removed and their
        // endless animators cancelled first, so repeated refreshes neither stack entries nor leave
        // animators running.
        if (success) {
            val linearLayout = headerView!!.findViewById<LinearLayout>(app.cylatix.sweet.R.id.tf)
            linearLayout?.removeAllViews()
            alphaAnimators.forEach { it.cancel() }
            alphaAnimators.clear()
            headerView!!.findViewById<HorizontalScrollView>(app.cylatix.sweet.R.id.n7)?.visibility = View.VISIBLE
            headerView!!.findViewById<View>(app.cylatix.sweet.R.id.aq9)?.visibility = View.VISIBLE
            val bean = JsonUtils.fromJson(response, MessageActiveBean::class.java)
            // A null bean, data or list counts as zero entries and hides the strip, the same way a
            // failed request does.
            val size = bean?.data?.list?.size ?: 0
            if (size > 0) {
                val list = bean?.data?.list
                if (null != list) {
                    for (item in list) {
                        val layout = View.inflate(context, app.cylatix.sweet.R.layout.tc, null)
                        val imageView = layout.findViewById<View>(app.cylatix.sweet.R.id.aq8)
                        val imgAvatar = layout.findViewById<CircleImageView>(app.cylatix.sweet.R.id.gp)
                        val imgLocal = layout.findViewById<CircleImageView>(app.cylatix.sweet.R.id.gq)
                        val tvName = layout.findViewById<TextView>(app.cylatix.sweet.R.id.a7q)
                        val user = item.user
                        ImageLoader.loadImage(context, imgAvatar, user?.avatar)
                        tvName.text = user?.nickname
                        // The region icon needs the host activity; an entry with no user keeps the
                        // layout's default image and text.
                        if (user != null) {
                            imgLocal.setImageResource(user.getRegionIv(context as FragmentActivity))
                        }
                        layout.setOnClickListener { openActiveUserProfile(item, it) }
                        // Each entry's first looked-up view pulses from opaque to transparent and
                        // back over 2000 ms, and keeps repeating until it is cancelled here or in
                        // onDestroyView.
                        alphaAnimators += ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f, 1f).apply {
                            duration = 2000
                            repeatCount = ObjectAnimator.INFINITE
                            start()
                        }
                        headerView!!.findViewById<LinearLayout>(app.cylatix.sweet.R.id.tf)?.addView(layout)
                    }
                }
            } else {
                headerView!!.findViewById<HorizontalScrollView>(app.cylatix.sweet.R.id.n7)?.visibility = View.GONE
                headerView!!.findViewById<View>(app.cylatix.sweet.R.id.aq9)?.visibility = View.GONE
            }
        } else {
            headerView!!.findViewById<HorizontalScrollView>(app.cylatix.sweet.R.id.n7)?.visibility = View.GONE
            headerView!!.findViewById<View>(app.cylatix.sweet.R.id.aq9)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Unregisters the same observer instances used at registration and stops the endless
        // animators before the view goes away.
        observeUnreadState(false)
        observeRecentContacts(false)
        alphaAnimators.forEach { it.cancel() }
        super.onDestroyView()
    }

    fun onResponse(success: Boolean, response: String) {}

    private fun setupHeaderView() {
        // The container is emptied and gets one entry row that opens interactive messages; the
        // header is then handed to the adapter, so messageAdapter must already exist.
        headerView = View.inflate(context, app.cylatix.sweet.R.layout.sh, null)
        val headerContainer = headerView!!.findViewById<LinearLayout>(app.cylatix.sweet.R.id.tx)
        headerContainer.removeAllViews()
        entryView = View.inflate(context, app.cylatix.sweet.R.layout.si, null)
        entryView!!.findViewById<CircleImageView>(app.cylatix.sweet.R.id.gm).setImageResource(app.cylatix.sweet.R.mipmap.f8)
        entryView!!.findViewById<CircleImageView>(app.cylatix.sweet.R.id.gu).visibility = View.GONE
        entryView!!.findViewById<ImageView>(app.cylatix.sweet.R.id.qj).visibility = View.GONE
        entryView!!.findViewById<TextView>(app.cylatix.sweet.R.id.a95).setText(app.cylatix.sweet.R.string.a7q)
        entryView!!.setOnClickListener { openInteractiveMessages(it) }
        // Fixed height of 80 dp converted to pixels, e.g. 240 px at a density of 3.
        entryView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ResourceUtil.dp2px(context as FragmentActivity, 80F)
        )
        headerContainer.addView(entryView)
        messageAdapter.setHeaderView(headerView!!)
    }

    private fun observeRecentContacts(register: Boolean) {
        // true subscribes and false unsubscribes the field-held observer, so initView and
        // onDestroyView must pass matching values.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, register)
    }

    // Sticky sessions occupy the head of the list, the other conversations follow them
    private val recentContactObserver = Observer<List<RecentContact>> { messages ->
        for (message in messages) {
            // The pinned count and row count are read again for each changed contact, because
            // earlier iterations may have inserted rows.
            val service = NIMClient.getService(MsgService::class.java)
            val stickTopCount = service.queryStickTopSessionBlock().size
            val recentCount = messageAdapter.data.size
            if (service.isStickTopSession(
                    message.contactId,
                    message.sessionType
                )
            ) {
                // A pinned contact is searched for only among the first stickTopCount rows, capped
                // by the row count.
                var position = -1
                for (m in 0 until stickTopCount) {
                    if (m < recentCount) {
                        val recentMsg = messageAdapter.data[m]
                        if (recentMsg.contactId == message.contactId) {
                            position = m
                            break
                        }
                    }
                }
                // If found and newer than the top row, it moves to index 0; if found but not
                // newer, it is replaced in place; if not found, it becomes the first row. Example:
                // with A(t=50) and B(t=40) pinned, B updating to t=60 is removed from index 1 and
                // reinserted at 0.
                if (position > -1) {
                    if (position == 0) {
                        messageAdapter.setData(position, message)
                    } else {
                        if (message.time > messageAdapter.data[0].time) {
                            messageAdapter.remove(position)
                            messageAdapter.addData(0, message)
                        } else {
                            messageAdapter.setData(position, message)
                        }
                    }
                } else {
                    messageAdapter.addData(0, message)
                }
            } else {
                // An unpinned contact is searched for from the first row after the pinned block to
                // the end.
                var position = -1
                for (m in stickTopCount until recentCount) {
                    if (m < recentCount) {
                        val recentMsg = messageAdapter.data[m]
                        if (recentMsg.contactId == message.contactId) {
                            position = m
                            break
                        }
                    }
                }
                // A row already first after the pinned block is replaced in place. A row further
                // down moves up to index stickTopCount when the update is newer than its own old
                // copy. Example: with stickTopCount 2 and five rows, a newer update to the contact
                // at index 4 is removed and reinserted at 2.
                if (position > -1) {
                    if (position == stickTopCount) {
                        if (recentCount > stickTopCount) {
                            messageAdapter.setData(stickTopCount, message)
                        } else {
                            messageAdapter.addData(message)
                        }
                    } else {
                        if (message.time > messageAdapter.data[position].time) {
                            messageAdapter.remove(position)
                            if (recentCount > stickTopCount) {
                                messageAdapter.addData(stickTopCount, message)
                            } else {
                                messageAdapter.addData(message)
                            }
                        } else {
                            messageAdapter.setData(position, message)
                        }
                    }
                } else {
                    // An unknown contact is inserted right after the pinned block, or appended
                    // when there are no unpinned rows.
                    if (recentCount > stickTopCount) {
                        messageAdapter.addData(stickTopCount, message)
                    } else {
                        messageAdapter.addData(message)
                    }
                }
            }
        }
        // Any footer is dropped once the list holds at least one row.
        if (messageAdapter.data.size > 0) {
            messageAdapter.removeAllFooterView()
        }
    }

    private fun observeUnreadState(register: Boolean) {
        // The NIM deletion observer follows register both ways. The LiveData observer is added
        // only on register and is tied to viewLifecycleOwner, which removes it with the view.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted(contactDeletedObserver, register)

        // Each update ends any pull-to-refresh in progress and fills the entry row; a missing
        // message text falls back to a fixed string.
        val messageLiveData = LiveDataBus.with("system_message_unread", MessageSystemBean::class.java)
        if (register) messageLiveData
            .observe(viewLifecycleOwner
            ) { data ->
                binding.srlCommRecom.finishRefresh()
                val content = entryView!!.findViewById<TextView>(app.cylatix.sweet.R.id.a6s)
                val updateTime = entryView!!.findViewById<TextView>(app.cylatix.sweet.R.id.a_i)
                val unreadCount = entryView!!.findViewById<TextView>(app.cylatix.sweet.R.id.aa3)
                val messageContent = data.data?.systemMessage?.content
                if (StringUtils.isNotEmpty(messageContent)) {
                    content.text = messageContent
                } else {
                    content.setText(app.cylatix.sweet.R.string.a5d)
                }
                val updatedAt = data.data?.systemMessage?.updatedAt
                // Visibility is decided by updatedAt, while the text shown comes from updateTime.
                if (StringUtils.isNotEmpty(updatedAt)) {
                    updateTime.visibility = View.VISIBLE
                    updateTime.text = data.data?.systemMessage?.updateTime
                } else {
                    updateTime.visibility = View.GONE
                }
                val unread = data.data?.systemMessage?.unreadCount ?: 0
                // Badge: zero or below hides it, 1 to 99 shows the number, and anything larger
                // shows 99+, e.g. 150 shows 99+.
                if (unread <= 0) {
                    unreadCount.visibility = View.GONE
                } else {
                    unreadCount.visibility = View.VISIBLE
                    if (unread > 99) {
                        unreadCount.text = "99+"
                    } else {
                        unreadCount.text = unread.toString()
                    }
                }
            }
    }

    private fun openChat(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Positions at or past the end of the data are ignored; the contactId is passed on as
        // imUsername.
        if (position >= messageAdapter.data.size) {
            return
        }
        val bundle = Bundle()
        bundle.putString("imUsername", messageAdapter.data[position].contactId)
        openActivity(IMActivity::class.java, bundle)
    }

    private fun openAvatarProfile(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only child clicks from view gm open a profile, with the contactId converted through
        // IdUtils.toUserId.
        if (view.id == app.cylatix.sweet.R.id.gm) {
            AppNavigator.openUserProfile(requireContext(), IdUtils.toUserId(messageAdapter.data[position].contactId))
        }
    }

    /**
     * Long press shows a one-item menu; returning true consumes the long press.
     */
    private fun showConversationMenu(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean =
        with(BottomMenuDialog(context as FragmentActivity)) {
            val menuItems = mutableListOf<String>()
            menuItems.add(ResourceUtil.getString(this@MessageRecordFragment.context, app.cylatix.sweet.R.string.a2_))
            setItems(menuItems)
            show()
            setOnItemClickListener { _, _, itemPosition ->
                if (itemPosition == 0) {
                    // deleteConversation reads the row by index, so it must run before
                    // remove(position) shifts the list. The empty view comes back when the last
                    // row goes.
                    deleteConversation(position)
                    messageAdapter.remove(position)
                    if (messageAdapter.data.size == 0) {
                        messageAdapter.setEmptyView(app.cylatix.sweet.R.layout.ra)
                    }
                    EventBus.post(Event("update_message_conversation", null))
                }
            }
            true
        }

    private fun deleteConversation(i: Int) {
        // Out-of-range indexes do nothing. Otherwise the conversation is deleted locally and
        // remotely, its history is cleared, and a pinned session is unpinned so the stored pinned
        // block no longer lists it.
        if (i >= messageAdapter.data.size) {
            return
        }
        val msgService = NIMClient.getService(MsgService::class.java)
        val recent: RecentContact = messageAdapter.data[i]
        msgService.deleteRecentContact(recent.contactId, recent.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
        msgService.clearChattingHistory(recent.contactId, recent.sessionType)
        if (msgService.isStickTopSession(recent.contactId, recent.sessionType)) {
            msgService.removeStickTopSession(recent.contactId, recent.sessionType, null)
        }
        EventBus.post(Event("update_message_conversation", null))
    }

    private fun loadMore() {
        // Only asks for an older page when at least 100 rows are shown, pinned rows included. With
        // 100 rows it queries 100 older than the last row; with 37 rows it ends loading.
        loadedCount = messageAdapter.data.size
        if (loadedCount >= 100) {
            presenter.queryRecentContacts(getLastContact(), QueryDirectionEnum.QUERY_OLD, 100)
        } else {
            messageAdapter.loadMoreEnd(true)
        }
    }

    /**
     * The last row is the oldest one shown and anchors the next QUERY_OLD page; returns null when
     * the list is empty.
     */
    private fun getLastContact(): RecentContact? {
        if (messageAdapter.data.size == 0) {
            return null
        }
        val i = messageAdapter.data.size - 1
        return messageAdapter.data[i]
    }

    override fun receiverEvent(event: Event<*>) {
        // recent_top and recent_top_cancel carry a contactId. The row is looked up first, and the
        // list is rebuilt in the callback that MessageVM.stickTop runs.
        when (event.code) {
            "recent_top" -> {
                val contactId = event.data as String
                val msgService = NIMClient.getService(MsgService::class.java)
                var stickTopContact: RecentContact? = null
                // There is no break, so if a contactId appears twice the last match is used.
                for (contact in messageAdapter.data) {
                    if (contact.contactId == contactId) {
                        stickTopContact = contact
                    }
                }
                MessageVM.stickTop(contactId, true) {
                    // After pinning, the row is removed, the leading rows still marked pinned are
                    // stripped, and MessageVM.pinnedConversations() is inserted at index 0 as the
                    // new pinned block.
                    val position = messageAdapter.data.indexOf(stickTopContact)
                    if (position >= 0) {
                        messageAdapter.remove(position)
                    }
                    // Drop the old sticky block, it is rebuilt below from the stored sticky sessions
                    val contactList = messageAdapter.data
                    val iterator = contactList.iterator()
                    while (iterator.hasNext()) {
                        val sessionItem = iterator.next()
                        if (!msgService.isStickTopSession(sessionItem.contactId, sessionItem.sessionType)) {
                            break
                        }
                        iterator.remove()
                    }
                    // contactList is the adapter's own list, edited in place; passing it to
                    // setNewData makes the adapter redraw.
                    messageAdapter.setNewData(contactList)
                    messageAdapter.addData(0, MessageVM.pinnedConversations())
                }
            }
            "recent_top_cancel" -> {
                val contactId = event.data as String
                val msgService = NIMClient.getService(MsgService::class.java)
                var stickTopContact: RecentContact? = null
                for (contact in messageAdapter.data) {
                    if (contact.contactId == contactId) {
                        stickTopContact = contact
                    }
                }
                MessageVM.stickTop(contactId, false) {
                    // The unpinned row is taken out, and the other rows are split into those still
                    // pinned (order kept) and the rest. The row joins the rest, which are sorted
                    // newest first: rows at t=90 and t=30 plus the row at t=50 become 90, 50, 30.
                    val position = messageAdapter.data.indexOf(stickTopContact)
                    if (position >= 0) {
                        val stickTopContacts = mutableListOf<RecentContact>()
                        val contacts = mutableListOf<RecentContact>()
                        val currentContact = messageAdapter.data[position]
                        messageAdapter.data.removeAt(position)
                        for (i in 0 until messageAdapter.data.size) {
                            val contact = messageAdapter.data[i]
                            if (msgService.isStickTopSession(contact.contactId, contact.sessionType)) {
                                stickTopContacts.add(contact)
                            } else {
                                contacts.add(contact)
                            }
                        }
                        contacts.add(currentContact)
                        contacts.sortWith { lhs, rhs ->
                            rhs.time.compareTo(lhs.time)
                        }
                        messageAdapter.setNewData(stickTopContacts)
                        messageAdapter.addData(contacts)
                    }
                }
            }
            "delete_im_conversation" -> refreshConversations()
        }
    }

    /**
     * Held in a field so the same instance can be unregistered; every deletion only broadcasts
     * update_message_conversation.
     */
    private val contactDeletedObserver = Observer<RecentContact> { contact -> onContactDeleted(contact) }

    private fun onContactDeleted(contact: RecentContact) {
        EventBus.post(Event("update_message_conversation", null))
    }

    private fun openActiveUserProfile(bean: MessageActiveBean.DataBean.ListBean, view: View) {
        val user = bean.user
        // The elvis return skips navigation when the entry has no user or no id.
        AppNavigator.openUserProfile(requireContext(), user?.id?.toString() ?: return)
    }

    private fun openInteractiveMessages(view: View) {
        val bundle = Bundle()
        bundle.putInt("selectPage", 1)
        openActivity(InteractiveMessageActivity::class.java, bundle)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the same three sources as refreshData. The spinner is stopped by
        // setRecentContactList or by the system-message observer, whichever runs.
        presenter.loadActiveUsers()
        presenter.loadSystemMessage()
        refreshConversations()
    }

    private fun refreshConversations() {
        // Resets paging and queries up to 100 conversations. The empty contact serves as the
        // anchor, stamped 100 ms past the current time, so QUERY_OLD starts later than any
        // conversation already stored.
        loadedCount = 0
        val emptyRecentContact = NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
            null,
            SessionTypeEnum.P2P,
            0,
            System.currentTimeMillis() + 100,
            false
        )
        presenter.queryRecentContacts(emptyRecentContact, QueryDirectionEnum.QUERY_OLD, 100)
    }
}
