package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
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

/**
 * The Message tab: clearing all conversations, the call records, the system messages, and the rows of
 * the conversation list (AI characters, active users, running live streams, visitors, IM conversations).
 */
class MessageVM : BaseVM() {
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
        val anchor = service.createEmptyRecentContact(null, SessionTypeEnum.P2P, 0, System.currentTimeMillis() + 100, false)
        service.queryRecentContacts(anchor, QueryDirectionEnum.QUERY_OLD, 100).setCallback(object : RequestCallback<List<RecentContact>> {
            override fun onSuccess(param: List<RecentContact>) {
                for (contact in param) {
                    service.deleteRecentContact(contact.contactId, contact.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
                    service.clearChattingHistory(contact.contactId, contact.sessionType)
                }
                if (param.size == 100) clearAll() else EventBus.post(Event("delete_im_conversation", null))
            }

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

    /** The IM conversations, newest first. */
    fun loadConversations() {
        NIMClient.getService(MsgService::class.java).queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, 100)
            .setCallback(object : RequestCallback<List<RecentContact>> {
                override fun onSuccess(param: List<RecentContact>) {
                    conversations.value = param
                }

                override fun onFailed(code: Int) {
                    conversations.value = emptyList()
                }

                override fun onException(exception: Throwable?) {
                    conversations.value = emptyList()
                }
            })
    }

    private class SystemMessageList {
        var data: Data? = null

        class Data {
            var list: List<MessageSystemBean.SystemMessage>? = null
        }
    }
}
