/*
 * Feeds the Message tab from two sources: HTTP requests through HttpClient and the IM SDK's
 * MsgService. Each source posts to its own private LiveData, exposed read-only.
 * loadConversationPage starts four HTTP loads and the IM conversation query at once, so the rows
 * fill in any order. clearAll deletes conversations in rounds of 100 until a short round, then
 * posts an app-wide event. The companion holds the pin helpers, which need no instance of this
 * class.
 */
package app.cylatix.syveza.mvvm.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.ai.AiListEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.base.common.util.event.Event
import com.example.common.base.mvvm.BaseVM
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MessageActiveBean
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import event.EventBus
import network.HttpClient
import utils.JsonUtils
import utils.ToastUtil

/**
 * The Message tab: clearing all conversations, the call records, the system messages, and the rows of
 * the conversation list (AI characters, active users, running live streams, visitors, IM conversations).
 */
class MessageVM : BaseVM() {
    /**
     * All LiveData here are set in callbacks, and setValue requires the main thread.
     */
    private val callRecords = MutableLiveData<VideoCallRecordBean?>()
    private val systemMessages = MutableLiveData<List<MessageSystemBean.SystemMessage>?>()
    private val aiList = MutableLiveData<AiListEntity?>()
    private val activeUsers = MutableLiveData<MessageActiveBean.DataBean?>()
    private val liveUsers = MutableLiveData<ListResponse<LiveStreamUserEntity>?>()
    private val viewedCount = MutableLiveData<Int>()
    private val conversations = MutableLiveData<List<RecentContact>>()

    /** Pages of call records; a page with offset 0 starts the list again, null when a load failed. */
    fun callRecordsData(): LiveData<VideoCallRecordBean?> = callRecords

    fun systemMessagesData(): LiveData<List<MessageSystemBean.SystemMessage>?> = systemMessages

    /**
     * Uses the success and error form rather than reply, so a failure can post null. The success
     * body is parsed with JsonUtils.
     */
    fun loadCallRecords(offset: Int) {
        HttpClient.instance().url(AppUrls.CALL_RECORDS_URL).param("offset", offset)
            .success { callRecords.value = JsonUtils.fromJson(it, VideoCallRecordBean::class.java) }
            .error { _, _ -> callRecords.value = null }
            .build().execute()
    }

    /** The system messages, newest first (the server marks them read). */
    fun loadSystemMessages() {
        HttpClient.instance().url(AppUrls.SYSTEM_MESSAGE_LIST_URL)
            .success { systemMessages.value = JsonUtils.fromJson(it, SystemMessageList::class.java)?.data?.list }
            .error { _, _ -> systemMessages.value = null }
            .build().execute()
    }

    /** Deletes every conversation with its history, then tells the list to reload ("delete_im_conversation"). */
    fun clearAll() {
        val service = NIMClient.getService(MsgService::class.java)
        // The empty P2P contact is stamped 100 ms in the future as the query anchor, so contacts
        // stamped up to now fall on the older side that QUERY_OLD returns.
        val anchor = service.createEmptyRecentContact(null, SessionTypeEnum.P2P, 0, System.currentTimeMillis() + 100, false)
        service.queryRecentContacts(anchor, QueryDirectionEnum.QUERY_OLD, 100).setCallback(object : RequestCallback<List<RecentContact>> {
            override fun onSuccess(param: List<RecentContact>) {
                for (contact in param) {
                    // Each conversation is removed locally and remotely, and then its message
                    // history is cleared.
                    service.deleteRecentContact(contact.contactId, contact.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
                    service.clearChattingHistory(contact.contactId, contact.sessionType)
                }
                // A full round of 100 means more may remain, so clearAll starts again with a new
                // anchor. A shorter round posts the reload event. Example: 230 conversations take
                // rounds of 100, 100 and 30; exactly 200 take a third, empty round.
                if (param.size == 100) clearAll() else EventBus.post(Event("delete_im_conversation", null))
            }

            // Failures end the loop quietly: no event is posted, so the list is not told to
            // reload.
            override fun onFailed(code: Int) {}

            override fun onException(exception: Throwable?) {}
        })
    }

    fun aiListData(): LiveData<AiListEntity?> = aiList

    fun activeUsersData(): LiveData<MessageActiveBean.DataBean?> = activeUsers

    fun liveUsersData(): LiveData<ListResponse<LiveStreamUserEntity>?> = liveUsers

    /** The user's visitor count (also kept as MyApplication.viewedCount). */
    fun viewedCountData(): LiveData<Int> = viewedCount

    fun conversationsData(): LiveData<List<RecentContact>> = conversations

    /** Loads every row of the conversation list again; a failed part shows nothing. */
    fun loadConversationPage() {
        // Each row posts only its data, so a failed or empty reply posts null and that row shows
        // nothing.
        HttpClient.instance().url(AppUrls.AI_LIST_URL).reply<DataResponse<AiListEntity>> { aiList.value = it.data }
        HttpClient.instance().url(AppUrls.ACTIVE_USERS_URL).reply<MessageActiveBean> { activeUsers.value = it.data }
        HttpClient.instance().url(AppUrls.LIVE_RUNNING_URL)
            .reply<DataResponse<ListResponse<LiveStreamUserEntity>>> { liveUsers.value = it.data }
        HttpClient.instance().url(AppUrls.MY_USER_INFO_URL).reply<MyUserBean> { reply ->
            val count = reply.data?.user?.visitorCount?.toIntOrNull() ?: return@reply
            MyApplication.getInstance().viewedCount = count
            viewedCount.value = count
        }
        loadConversations()
    }

    /** The IM conversations: the pinned ones first, then the others, each newest first. */
    fun loadConversations() {
        val service = NIMClient.getService(MsgService::class.java)
        // One query of at most 100 contacts with a null anchor. Pinned chats are looked up
        // separately, so a pinned chat outside these 100 still shows.
        service.queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, 100)
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>) {
                    // Pinned chats are removed from the query result, so none appears twice, and
                    // they are placed ahead of the rest.
                    conversations.value = pinnedConversations() + param.filterNot { service.isStickTopSession(it.contactId, it.sessionType) }
                }

                // Any failure replaces the list with an empty one rather than keeping the old one.
                override fun onFailed(code: Int) {
                    conversations.value = emptyList()
                }

                override fun onException(exception: Throwable?) {
                    conversations.value = emptyList()
                }
            })
    }

    companion object {
        /** The pinned (stick-top) conversations, newest first; a pinned chat without messages shows empty. */
        fun pinnedConversations(): MutableList<RecentContact> {
            val msgService = NIMClient.getService(MsgService::class.java)
            val rtnList = mutableListOf<RecentContact>()
            // One entry per stick-top session the SDK holds, in whatever order it returns them.
            for (sessionInfo in msgService.queryStickTopSessionBlock()) {
                var queryRecentContact = msgService.queryRecentContact(
                    sessionInfo.sessionId,
                    sessionInfo.sessionType
                )
                // A pinned session with no stored conversation gets an empty contact stamped now,
                // so it still shows and sorts first.
                if (queryRecentContact == null) {
                    queryRecentContact = msgService.createEmptyRecentContact(
                        sessionInfo.sessionId,
                        sessionInfo.sessionType,
                        0,
                        System.currentTimeMillis(),
                        false
                    )
                }
                rtnList.add(queryRecentContact)
            }
            // Sorts newest first because rhs is compared to lhs. Example: times 5 and 9 sort as 9,
            // 5.
            rtnList.sortWith { lhs, rhs ->
                rhs.time.compareTo(lhs.time)
            }
            return rtnList
        }

        /**
         * Pins ("recent_top") or unpins ("recent_top_cancel") the chat with the IM account as the IM's
         * stick-top session, with the toast of the outcome; changed runs once it is done.
         */
        fun stickTop(contactId: String, pin: Boolean, changed: () -> Unit) {
            val msgService = NIMClient.getService(MsgService::class.java)
            // When the chat is already in the wanted state, the method returns at once, so neither
            // a toast nor changed runs.
            if (msgService.isStickTopSession(contactId, SessionTypeEnum.P2P) == pin) {
                return
            }
            // The toasts use the application instance as context, so no screen reference is
            // needed.
            val context = MyApplication.getInstance()
            val callback = object : RequestCallback<Any?> {
                override fun onSuccess(param: Any?) {
                    ToastUtil.show(context, if (pin) R.string.a82 else R.string.a64)
                    changed()
                }

                override fun onFailed(code: Int) {
                    ToastUtil.show(context, if (pin) R.string.a81 else R.string.a63)
                }

                // Exceptions are also logged under the tag "TAG" with the throwable.
                override fun onException(e: Throwable) {
                    ToastUtil.show(context, if (pin) R.string.a80 else R.string.a62)
                    Log.e("TAG", if (pin) "置顶报错" else "取消置顶报错", e)
                }
            }
            // Both calls share one callback, and pin chooses which set of strings its toasts show.
            if (pin) {
                msgService.addStickTopSession(contactId, SessionTypeEnum.P2P, null).setCallback(callback)
            } else {
                msgService.removeStickTopSession(contactId, SessionTypeEnum.P2P, null).setCallback(callback)
            }
        }
    }

    /**
     * Describes just the part of the system-message reply that loadSystemMessages reads: data
     * holding list.
     */
    private class SystemMessageList {
        var data: Data? = null

        class Data {
            var list: List<MessageSystemBean.SystemMessage>? = null
        }
    }
}
