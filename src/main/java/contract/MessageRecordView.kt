package contract

import com.netease.nimlib.sdk.msg.model.RecentContact

/** The conversation list: what MessagePresenter loaded (ok flag, then the reply or the contacts). */
interface MessageRecordView {
    fun setSystemMessage(b: Boolean, s: String)

    fun setRecentContactList(z: Boolean, recentContactList: MutableList<RecentContact>)

    fun setMessageActive(z: Boolean, response: String)
}
