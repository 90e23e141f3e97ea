/*
 * A single follow call whose full reply, success or not, is published through followResult.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The call in progress: following the other side. */
class VideoCallVM : BaseVM() {
    private val follow = MutableLiveData<DataResponse<Any>>()

    val followResult: LiveData<DataResponse<Any>> get() = follow

    fun follow(userId: String) {
        // The reply goes out unfiltered, so its observer has to check isSuccess itself.
        HttpClient.instance().url(AppUrls.FOLLOW_URL).param("userId", userId).reply<DataResponse<Any>> { follow.value = it }
    }
}
