/*
 * Two check-in calls whose results reach the screen through read-only LiveData over private
 * mutable ones. The config call shows a loading and hides it on every reply; the check-in call
 * shows none.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.SignInAwardEntity
import app.cylatix.syveza.entity.SignInConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The daily check-in: the period's days and awards, and today's check-in. */
class SignInVM : BaseVM() {
    private val config = MutableLiveData<SignInConfigEntity?>()
    private val award = MutableLiveData<SignInAwardEntity?>()

    val signInConfig: LiveData<SignInConfigEntity?> get() = config

    /** What today's check-in gave. */
    val signInAward: LiveData<SignInAwardEntity?> get() = award

    fun requestSignInData() {
        showLoading()
        HttpClient.instance().url(AppUrls.CHECK_IN_INFO_URL).reply<DataResponse<SignInConfigEntity>> { reply ->
            hideLoading()
            // A success without data is handled like a failure; a failure toasts the server's
            // message only when it has one.
            if (reply.isSuccess && reply.data != null) config.value = reply.data else reply.msg?.let { ToastUtils.showShort(it) }
        }
    }

    fun signIn() {
        // Success publishes data even when it is null; a failure leaves award unchanged and toasts
        // the message if any.
        HttpClient.instance().url(AppUrls.CHECK_IN_URL).reply<DataResponse<SignInAwardEntity>> { reply ->
            if (reply.isSuccess) award.value = reply.data else reply.msg?.let { ToastUtils.showShort(it) }
        }
    }
}
