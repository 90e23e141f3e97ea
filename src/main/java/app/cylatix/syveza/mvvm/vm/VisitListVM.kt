/*
 * Pages the visitor list: each call asks for the page at offset and publishes the whole reply.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.ViewedLogBean
import network.HttpClient

/** Who opened the logged-in user's page, the latest first. */
class VisitListVM : BaseVM() {
    val visitListLiveData = MutableLiveData<ViewedLogBean>()

    fun loadVisitList(offset: Int) {
        // The reply is published whether it succeeded or not.
        HttpClient.instance().url(AppUrls.VISITORS_URL).param("offset", offset).reply<ViewedLogBean> { visitListLiveData.value = it }
    }
}
