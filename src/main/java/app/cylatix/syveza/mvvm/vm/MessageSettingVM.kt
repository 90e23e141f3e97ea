/*
 * Carries each switch change back with the view id of the switch that caused it. That lets one
 * observer of updateResult tell which switch a reply belongs to, even when several changes are in
 * flight. The four public update methods differ only in the server-side name they pass to update.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MessageSettingBean
import network.HttpClient

/**
 * The notification switches: loadSettings loads them into settingsData; updatePostLike, updateUserFollow,
 * updateSystemMessage and updateImMessage each ask the server for one change, whose reply comes in
 * updateResult with the switch's view id ("key_data", "key_id").
 */
class MessageSettingVM : BaseVM() {
    private val settings = MutableLiveData<MessageSettingBean.DataBean>()
    /**
     * A fresh map per reply: "key_data" holds the DataResponse and "key_id" holds the view id as
     * an Int.
     */
    private val updateReply = MutableLiveData<HashMap<String, Any>>()

    fun settingsData(): LiveData<MessageSettingBean.DataBean> = settings

    fun updateResult(): LiveData<HashMap<String, Any>> = updateReply

    fun loadSettings() {
        HttpClient.instance().url(AppUrls.NOTIFY_SETTINGS_URL).reply<MessageSettingBean> { reply ->
            reply.data?.let { settings.value = it }
        }
    }

    fun updatePostLike(viewId: Int, value: Boolean) = update("notifPostLike", viewId, value)

    fun updateUserFollow(viewId: Int, value: Boolean) = update("notifUserFollow", viewId, value)

    fun updateSystemMessage(viewId: Int, value: Boolean) = update("notifSystemMessage", viewId, value)

    fun updateImMessage(viewId: Int, value: Boolean) = update("notifImMessage", viewId, value)

    private fun update(name: String, viewId: Int, value: Boolean) {
        // The boolean goes as 1 or 0. Example: updateImMessage(id, false) sends
        // name=notifImMessage and value=0.
        HttpClient.instance().url(AppUrls.NOTIFY_UPDATE_URL).param("name", name).param("value", if (value) 1 else 0)
            .reply<DataResponse<Any?>> { reply ->
                updateReply.value = hashMapOf("key_data" to reply, "key_id" to viewId)
            }
    }
}
