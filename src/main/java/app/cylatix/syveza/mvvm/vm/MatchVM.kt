/*
 * Runs the match flow on the server. startMatch places a request, requestMatch with start false
 * polls it, and stopMatch withdraws it. Replies to both the place and the poll calls are pushed as
 * events on one EventLiveData, so the screen handles each reply once. refreshMatchState separately
 * loads the prices and coupons, keeping the last config when a reply has no data.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.bus.EventLiveData
import app.cylatix.syveza.entity.MatchConfigEntity
import app.cylatix.syveza.entity.MatchEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The random match: its prices and coupons, and the user's match request on the server. */
class MatchVM : BaseVM() {
    private val config = MutableLiveData<MatchConfigEntity>()
    private val stopped = MutableLiveData<Boolean>()
    private val result = EventLiveData<DataResponse<MatchEntity>>()

    fun matchConfig(): LiveData<MatchConfigEntity> = config

    /** Fires when the match request has been withdrawn. */
    fun matchStopped(): LiveData<Boolean> = stopped

    /** The reply to the request in progress: an observer gets the replies that come after it starts. */
    fun matchResult(): LiveData<DataResponse<MatchEntity>> = result

    /** Asks for a match of the type (1 random, 2 goddess). */
    fun startMatch(type: Int) = requestMatch(type, true)

    /** Places the request (start) or asks again whether it is still waiting. */
    fun requestMatch(type: Int, start: Boolean) {
        // start only picks the URL; type goes with both calls. Example: requestMatch(2, false)
        // polls the pending goddess match.
        HttpClient.instance().url(if (start) AppUrls.MATCH_START_URL else AppUrls.MATCH_POLL_URL).param("type", type)
            .reply<DataResponse<MatchEntity>> { result.push(it) }
    }

    fun stopMatch() {
        // The callback ignores the reply's content, so stopped turns true whatever the server
        // answered.
        HttpClient.instance().url(AppUrls.MATCH_STOP_URL).reply<DataResponse<Any>> { stopped.value = true }
    }

    /** Loads the prices and the user's coupons again. */
    fun refreshMatchState() {
        HttpClient.instance().url(AppUrls.MATCH_CONFIG_URL).reply<DataResponse<MatchConfigEntity>> { reply ->
            reply.data?.let { config.value = it }
        }
    }
}
