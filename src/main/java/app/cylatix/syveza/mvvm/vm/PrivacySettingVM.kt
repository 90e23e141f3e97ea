/*
 * Loads the user's info for the privacy switch and sends changes as a query string turned into
 * request parameters. Update replies are posted whole, after any refusal toast, so observers see
 * every outcome.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MyUserBean
import http.RequestParamsFactory
import network.HttpClient

/** The privacy switch: the user's info with its showGiftBoard flag, and its change on the server. */
class PrivacySettingVM : BaseVM() {
    private val userInfo = MutableLiveData<MyUserBean.DataBean?>()
    private val update = MutableLiveData<DataResponse<Any?>>()

    fun userInfoData(): LiveData<MyUserBean.DataBean?> = userInfo

    fun updateResult(): LiveData<DataResponse<Any?>> = update

    fun loadSettings() {
        // Posts only the reply's data, so a reply without data posts null.
        HttpClient.instance().url(AppUrls.MY_USER_INFO_URL).reply<MyUserBean> { reply -> userInfo.value = reply.data }
    }

    /** Sends the change ("showGiftBoard=0"); a refusal is shown to the user. */
    fun updateSetting(query: String) {
        // RequestParamsFactory turns the query into key and value pairs, and each one becomes a
        // parameter. Example: "showGiftBoard=0" adds showGiftBoard with 0.
        HttpClient.instance().url(AppUrls.PRIVACY_UPDATE_URL)
            .apply { RequestParamsFactory.getInstance().create(query).forEach { (k, v) -> param(k, v) } }
            .reply<DataResponse<Any?>> { reply ->
                if (!reply.isSuccess) ToastUtils.showShort(reply.msg)
                // Set even on a refusal, so the screen learns of failures as well as successes.
                update.value = reply
            }
    }
}
