package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import com.base.common.util.event.Event
import com.example.common.base.mvvm.BaseVM
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.bean.VideoCallRecordBean
import event.EventBus
import network.HttpClient
import utils.JsonUtils

/** The Message tab: clearing all conversations, the call records and the system messages. */
class MessageVM : BaseVM() {
    private val callRecords = MutableLiveData<VideoCallRecordBean?>()
    private val systemMessages = MutableLiveData<List<MessageSystemBean.SystemMessage>?>()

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

    private class SystemMessageList {
        var data: Data? = null

        class Data {
            var list: List<MessageSystemBean.SystemMessage>? = null
        }
    }
}
