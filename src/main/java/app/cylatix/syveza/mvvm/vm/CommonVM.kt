/*
 * Loads the gift catalogue and sends gifts during a live stream. Each call posts its outcome to
 * its own LiveData, so the gift panel can fill its list and react to a send without tying the two
 * together.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.GiftListEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** What the screens of one activity share: the gift list, and sending a gift in a live stream. */
class CommonVM : BaseVM() {
    val giftListResult = MutableLiveData<GiftListEntity>()
    val sendGiftResult = MutableLiveData<DataResponse<Any>>()

    fun loadGifts() {
        // A reply without data leaves giftListResult as it was, so a list already shown stays in
        // place.
        HttpClient.instance().url(AppUrls.GIFT_LIST_URL).reply<DataResponse<GiftListEntity>> { reply ->
            reply.data?.let { giftListResult.value = it }
        }
    }

    /** Sends quantity of the gift to the streamer of the stream; the price is paid from the wallet. */
    fun sendGift(streamId: String, giftId: String, quantity: Int) {
        // The quantity goes as the "num" parameter. Whatever reply arrives is posted unfiltered to
        // sendGiftResult, so the observer must check its status itself.
        HttpClient.instance().url(AppUrls.LIVE_GIFT_SEND_URL).param("streamId", streamId).param("giftId", giftId)
            .param("num", quantity).reply<DataResponse<Any>> { sendGiftResult.value = it }
    }
}
