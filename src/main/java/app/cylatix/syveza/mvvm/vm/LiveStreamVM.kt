/*
 * Holds the state of the live screens: the keyboard height that the room's input layout follows,
 * and pages of running streams. The two LiveData are independent, so the screens observe whichever
 * one they need.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The live screens: the running streams, and the soft keyboard's height the room's input keeps clear of. */
class LiveStreamVM : BaseVM() {
    val keyboardHeight = MutableLiveData<Int>()
    val runningData = MutableLiveData<DataResponse<ListResponse<LiveStreamUserEntity>>>()

    /** The keyboard is now height pixels high (0: hidden). */
    fun setKeyboardHeight(height: Int) {
        // setValue must run on the main thread, so callers report the height from there. Each call
        // replaces the last height.
        keyboardHeight.value = height
    }

    /** Loads the page of running streams that starts at offset. */
    fun loadRunning(offset: Int) {
        // Each page replaces runningData's value. The full reply is posted, so its success flag is
        // visible.
        HttpClient.instance().url(AppUrls.LIVE_RUNNING_URL).param("offset", offset)
            .reply<DataResponse<ListResponse<LiveStreamUserEntity>>> { runningData.value = it }
    }
}
