/*
 * Drives the Home and Dynamic tabs. Each load posts its reply to a private LiveData, and only
 * read-only getters are exposed. loadRecommend also fetches the area chips until one area reply
 * succeeds. The areasLoaded flag records that success, and clearRecommend resets it, so a refresh
 * fetches the chips again. The follows and moments loads have no spinner and no shared state.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.AreaListEntity
import app.cylatix.syveza.entity.DynamicEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.RecommendBean
import network.HttpClient

/** The pages of the Home and Dynamic tabs: area chips, recommended users, followed users and the moments feed. */
class HomeVM : BaseVM() {
    private val areas = MutableLiveData<DataResponse<ListResponse<AreaListEntity>>>()
    private val recommend = MutableLiveData<RecommendBean>()
    private val follows = MutableLiveData<RecommendBean>()
    private val dynamics = MutableLiveData<DataResponse<ListResponse<DynamicEntity>>>()
    /**
     * It becomes true only in the area reply, and only when that reply succeeded.
     */
    private var areasLoaded = false

    fun areaListData(): LiveData<DataResponse<ListResponse<AreaListEntity>>> = areas

    fun recommendData(): LiveData<RecommendBean> = recommend

    fun followData(): LiveData<RecommendBean> = follows

    fun dynamicData(): LiveData<DataResponse<ListResponse<DynamicEntity>>> = dynamics

    /** Starts the Popular page over: the next load fetches the area chips again. */
    fun clearRecommend() {
        areasLoaded = false
    }

    /** Loads the page of recommended users of the area that starts at offset (area 0: every area). */
    fun loadRecommend(offset: Int, withLoading: Boolean, areaId: Int) {
        // The area request runs alongside the recommend request, not before it, so their two
        // replies may arrive in either order.
        if (!areasLoaded) loadAreas()
        // The same withLoading flag guards both showLoading and the hideLoading in the reply, so
        // the spinner calls always come in pairs.
        if (withLoading) showLoading()
        HttpClient.instance().url(AppUrls.HOME_RECOMMEND_URL).param("offset", offset).param("areaId", areaId)
            .reply<RecommendBean> {
                if (withLoading) hideLoading()
                recommend.value = it
            }
    }

    /** Loads the page of followed users that starts at offset. */
    fun loadFollows(offset: Int) {
        HttpClient.instance().url(AppUrls.HOME_FOLLOW_URL).param("offset", offset).reply<RecommendBean> {
            follows.value = it
        }
    }

    /** Loads the page of the moments feed that starts at offset. */
    fun loadDynamics(offset: Int) {
        HttpClient.instance().url(AppUrls.DYNAMIC_LIST_URL).param("offset", offset)
            .reply<DataResponse<ListResponse<DynamicEntity>>> { dynamics.value = it }
    }

    private fun loadAreas() {
        HttpClient.instance().url(AppUrls.HOME_AREA_LIST_URL).reply<DataResponse<ListResponse<AreaListEntity>>> {
            // After a failed reply areasLoaded stays false, so the next loadRecommend asks again.
            // The reply is posted either way, so the page can see the failure.
            areasLoaded = it.isSuccess
            areas.value = it
        }
    }
}
