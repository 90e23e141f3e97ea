/*
 * Serves the match guide through three LiveData. The first is the list of live users for the
 * guide. The second is the first random stream found by startMatch. The third is each later stream
 * fetched by loadNextUser. Both finds use the same URL, and separate LiveData keep the first find
 * apart from later skips.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.BaseVM
import network.HttpClient

/** The match guide: the live users it shows, the running stream it finds, and the next one after it. */
class MatchGuideVM : BaseVM() {
    /**
     * Receives the full reply from startMatch, so the observer checks success itself.
     */
    val streamUserData = MutableLiveData<DataResponse<LiveStreamUserEntity>>()
    /**
     * Only the data list is kept; a reply without data posts null.
     */
    val randomUsersData = MutableLiveData<List<LiveStreamUserEntity>?>()
    private val matchUser = MutableLiveData<DataResponse<LiveStreamUserEntity>>()

    fun getMatchUserLiveData(): LiveData<DataResponse<LiveStreamUserEntity>> = matchUser

    /** Loads the live users again. */
    fun refresh() {
        HttpClient.instance().url(AppUrls.LIVE_RANDOM_USERS_URL)
            .reply<DataResponse<List<LiveStreamUserEntity>>> { randomUsersData.value = it.data }
    }

    /** Finds a running stream. */
    fun startMatch() {
        HttpClient.instance().url(AppUrls.LIVE_RANDOM_URL)
            .reply<DataResponse<LiveStreamUserEntity>> { streamUserData.value = it }
    }

    /** Finds the next running stream (the server gives another than the last while there is one). */
    fun loadNextUser() {
        // Same request as startMatch, but the reply goes to matchUser, so a skip never fires
        // observers of streamUserData.
        HttpClient.instance().url(AppUrls.LIVE_RANDOM_URL)
            .reply<DataResponse<LiveStreamUserEntity>> { matchUser.value = it }
    }
}
