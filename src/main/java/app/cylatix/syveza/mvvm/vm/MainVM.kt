/*
 * Refreshes the shared main-screen state with four requests that are sent together and do not
 * depend on each other. Three of them post their data into private LiveData, exposed read-only.
 * The user config goes to the app-wide LiveDataBus instead. Because the replies land in any order,
 * observers cannot rely on one part arriving before another.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.bean.UserConfigBean
import network.HttpClient

/**
 * What the main screen and its tabs share: the game entry, the support account, the system messages and the user's
 * config (posted on "user_config").
 */
class MainVM : BaseVM() {
    private val game = MutableLiveData<GameEntity>()
    private val customerServiceData = MutableLiveData<CustomerServiceEntity>()
    private val systemMessage = MutableLiveData<MessageSystemBean.DataBean>()

    /**
     * This one is a property and the others are getter functions; both forms expose only the
     * read-only LiveData type.
     */
    val customerService: LiveData<CustomerServiceEntity> get() = customerServiceData

    fun gameLiveData(): LiveData<GameEntity> = game

    fun systemMessageData(): LiveData<MessageSystemBean.DataBean> = systemMessage

    /** Loads all of it again from the server; a failed part keeps what was shown. */
    fun refreshData() {
        HttpClient.instance().url(AppUrls.GAME_ENTRY_URL).reply<DataResponse<GameEntity>> { reply ->
            reply.data?.let { game.value = it }
        }
        HttpClient.instance().url(AppUrls.CUSTOMER_SERVICE_URL).reply<DataResponse<CustomerServiceEntity>> { reply ->
            reply.data?.let { customerServiceData.value = it }
        }
        HttpClient.instance().url(AppUrls.SYSTEM_MESSAGE_URL).reply<MessageSystemBean> { reply ->
            reply.data?.let { systemMessage.value = it }
        }
        // Unlike the other parts, the whole UserConfigBean reply, not just its data, is posted on
        // the bus channel "user_config", which is readable outside this view model.
        HttpClient.instance().url(AppUrls.USER_CONFIG_URL).reply<UserConfigBean> { reply ->
            if (reply.data != null) LiveDataBus.with("user_config", UserConfigBean::class.java).value = reply
        }
    }
}
