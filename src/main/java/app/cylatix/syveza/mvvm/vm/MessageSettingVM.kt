package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MessageSettingBean
import network.HttpClient

/**
 * The notification switches: qfwvgwr loads them into eeee; livelive (post likes), qvevwrfeqf (new
 * followers), wwqw (system messages) and awrqw2r (IM messages) each ask the server for one change,
 * whose reply comes in q3r131gv with the switch's view id ("key_data", "key_id").
 */
class MessageSettingVM : BaseVM() {
    private val settings = MutableLiveData<MessageSettingBean.DataBean>()
    private val updateResult = MutableLiveData<HashMap<String, Any>>()

    fun eeee(): LiveData<MessageSettingBean.DataBean> = settings

    fun q3r131gv(): LiveData<HashMap<String, Any>> = updateResult

    fun qfwvgwr() {
        HttpClient.instance().url(AppUrls.NOTIFY_SETTINGS_URL).reply<MessageSettingBean> { reply ->
            reply.data?.let { settings.value = it }
        }
    }

    fun livelive(viewId: Int, value: Boolean) = update("notifPostLike", viewId, value)

    fun qvevwrfeqf(viewId: Int, value: Boolean) = update("notifUserFollow", viewId, value)

    fun wwqw(viewId: Int, value: Boolean) = update("notifSystemMessage", viewId, value)

    fun awrqw2r(viewId: Int, value: Boolean) = update("notifImMessage", viewId, value)

    private fun update(name: String, viewId: Int, value: Boolean) {
        HttpClient.instance().url(AppUrls.NOTIFY_UPDATE_URL).param("name", name).param("value", if (value) 1 else 0)
            .reply<DataResponse<Any?>> { reply ->
                updateResult.value = hashMapOf("key_data" to reply, "key_id" to viewId)
            }
    }
}
