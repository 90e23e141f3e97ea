/*
 * Asks the server to delete the account behind a loading spinner and posts a plain success flag.
 * The screen only needs to observe getDeleteResult to react.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** Deletes the logged-in user's account on the server. */
class DeleteAccountVM : BaseVM() {
    private val deleteResult = MutableLiveData<Boolean>()

    /** Whether the deletion went through; a refusal is also shown to the user. */
    fun getDeleteResult(): LiveData<Boolean> = deleteResult

    fun deleteAccount() {
        // hideLoading comes first in the callback, so the spinner ends whether the server accepted
        // or refused.
        showLoading()
        HttpClient.instance().url(AppUrls.DELETE_ACCOUNT_URL).reply<DataResponse<Any?>> { reply ->
            hideLoading()
            if (!reply.isSuccess) ToastUtils.showShort(reply.msg)
            // The flag is set after the refusal toast, so an observer that closes the screen on
            // false still lets the message appear.
            deleteResult.value = reply.isSuccess
        }
    }
}
