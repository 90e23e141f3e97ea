/*
 * Fetches the blocked users page by page into blackListData and flips one user's block state. The
 * reply to each flip goes to blockData. Neither call shows a loading spinner, and the two LiveData
 * are independent, so the calls can come in any order.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.ViewedLogBean
import network.HttpClient

/** The users the logged-in user blocked, and blocking or unblocking one. */
class BlackListVM : BaseVM() {
    val blackListData = MutableLiveData<ViewedLogBean>()
    /** Whether the user is blocked after the last block tap. */
    val blockData = MutableLiveData<DataResponse<BlockState>>()

    class BlockState {
        var blocked: Boolean = false
    }

    fun loadBlackList(offset: Int) {
        // Each page replaces the value of blackListData, so the observer decides whether a page
        // with an offset above 0 is appended or shown alone.
        HttpClient.instance().url(AppUrls.BLOCKED_LIST_URL).param("offset", offset).reply<ViewedLogBean> { blackListData.value = it }
    }

    /** Blocks the user, or unblocks them if they were blocked. */
    fun toggleBlock(userId: Long) {
        // The request carries no wanted state, so the client does not choose the new state;
        // blockData's BlockState.blocked reports what the server did.
        HttpClient.instance().url(AppUrls.BLOCK_TOGGLE_URL).param("userId", userId)
            .reply<DataResponse<BlockState>> { blockData.value = it }
    }
}
