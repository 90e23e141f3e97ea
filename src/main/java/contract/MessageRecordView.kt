/*
 * Three results for the conversation list, each with a success flag: the system message, the
 * recent contacts from the NetEase IM SDK, and message activity.
 */
package contract

import com.netease.nimlib.sdk.msg.model.RecentContact

/** The conversation list: what MessagePresenter loaded (ok flag, then the reply or the contacts). */
interface MessageRecordView {
    fun setSystemMessage(success: Boolean, response: String)

    fun setRecentContactList(success: Boolean, recentContactList: MutableList<RecentContact>)

    fun setMessageActive(success: Boolean, response: String)
}
