/*
 * Binds NIM RecentContact items into si rows and looks up the contact's UserInfo through
 * UserService on every bind. Load-more is handled by BaseQuickAdapter's LoadMoreModule. The
 * wrapper methods let callers call loadMoreFail, loadMoreEnd and loadMoreComplete on the adapter
 * itself.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import helper.DateFormatter
import image.ImageLoader

/**
 * Conversation rows (layout si): the other user's avatar (child click) and name, the last message,
 * its time and the unread count. Carries the load-more calls of the list under their 2.x names.
 */
class MessageAdapter : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.si), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.gm)
    }

    override fun convert(holder: BaseViewHolder, item: RecentContact) {
        // getUserInfo may return null; the avatar then gets null and the name falls back to the
        // contactId.
        val user = NIMClient.getService(UserService::class.java).getUserInfo(item.contactId)
        ImageLoader.loadImage(context, user?.avatar, holder.getView<ImageView>(R.id.gm), R.mipmap.av)
        // gu and qj are always hidden in these rows.
        holder.setGone(R.id.gu, true)
        holder.setGone(R.id.qj, true)
        holder.setText(R.id.a95, user?.name ?: item.contactId)
        holder.setText(R.id.a6s, item.content)
        holder.setText(R.id.a_i, DateFormatter.formatTime(item.time))
        // Counts over 99 are capped: 150 unread shows 99+, and 5 shows 5.
        holder.setText(R.id.aa3, if (item.unreadCount > 99) "99+" else item.unreadCount.toString())
        // A count of 0 or less hides the badge.
        holder.setGone(R.id.aa3, item.unreadCount <= 0)
    }

    /** Whether the header stays shown above the empty view. */
    fun setHeaderAndEmpty(enable: Boolean) {
        headerWithEmptyEnable = enable
    }

    fun setOnLoadMoreListener(listener: () -> Unit, recyclerView: RecyclerView) {
        // Wraps the no-argument listener in the module's own load-more listener.
        loadMoreModule.setOnLoadMoreListener { listener() }
    }

    fun loadMoreFail() = loadMoreModule.loadMoreFail()

    /**
     * gone is passed straight to the module's end state.
     */
    fun loadMoreEnd(gone: Boolean) = loadMoreModule.loadMoreEnd(gone)

    fun loadMoreComplete() = loadMoreModule.loadMoreComplete()
}
