/*
 * Loads the VIP product list on each call and publishes it through a read-only getter.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.RechargeBean
import network.HttpClient

/** The VIP products on sale, each with the pay channels that sell it and their prices. */
class VipVM : BaseVM() {
    private val recharge = MutableLiveData<RechargeBean.DataBean>()

    fun rechargeData(): LiveData<RechargeBean.DataBean> = recharge

    fun loadRecharge() {
        // A reply without data, including a failed call, leaves the last published list in place.
        HttpClient.instance().url(AppUrls.VIP_LIST_URL).reply<DataResponse<RechargeBean.DataBean>> { reply ->
            reply.data?.let { recharge.value = it }
        }
    }
}
