/*
 * Two calls whose replies land in LiveData for the screen to observe: the unlock price config,
 * which is also handed to UnlockPriceSetter, and one user's private pictures.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.ui.UnlockPriceSetter
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import network.HttpClient

/** A user's private pictures, and the coins that unlock one. */
class PrivatePictureVM : BaseVM() {
    val pictures = MutableLiveData<PrivatePictureBean?>()
    val unlockPrice = MutableLiveData<PrivatePictureConfigBean>()

    /** Loads the unlock price, which also becomes the app-wide one. */
    fun loadFirst() {
        HttpClient.instance().url(AppUrls.PRIVATE_PICTURE_CONFIG_URL).reply<DataResponse<PrivatePictureConfigBean>> {
            // A reply without data, including a failed call that reply reads as code and msg only,
            // changes nothing: neither the price setter nor the LiveData.
            val config = it.data ?: return@reply
            UnlockPriceSetter(config)
            unlockPrice.value = config
        }
    }

    fun loadPictures(userId: Long) {
        // A failed call leaves pictures unchanged, so an observer sees no event for it.
        HttpClient.instance().url(AppUrls.PRIVATE_PICTURES_URL).param("userId", userId)
            .reply<DataResponse<PrivatePictureBean>> { if (it.isSuccess) pictures.value = it.data }
    }
}
