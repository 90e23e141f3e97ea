/*
 * Loads the month sign-in rewards and claims this month's reward, each reply posted whole to a
 * private LiveData. loadConfig also hands the reply to a callback, so a caller can act on it once
 * without observing.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The month sign-in of a large recharge: its rewards, and claiming this month's. */
class MonthSignInVM : BaseVM() {
    private val config = MutableLiveData<DataResponse<MonthSignInConfigEntity>>()
    private val reward = MutableLiveData<DataResponse<Any?>>()

    val signInConfig: LiveData<DataResponse<MonthSignInConfigEntity>> get() = config

    val rewardResult: LiveData<DataResponse<Any?>> get() = reward

    /** Loads the rewards, then tells done whether they came. */
    fun loadConfig(done: (DataResponse<MonthSignInConfigEntity>) -> Unit) {
        HttpClient.instance().url(AppUrls.MONTH_SIGN_IN_CONFIG_URL).reply<DataResponse<MonthSignInConfigEntity>> {
            // config is set before done runs, so the observers and the callback see the same
            // reply.
            config.value = it
            done(it)
        }
    }

    fun claimReward() {
        // The reply is posted unfiltered; a refused claim reaches rewardResult like a granted one.
        HttpClient.instance().url(AppUrls.MONTH_SIGN_IN_CLAIM_URL).reply<DataResponse<Any?>> { reward.value = it }
    }
}
