/*
 * Loads the following and fans lists as separate offset-based pages into two independent LiveData.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.ViewedLogBean
import network.HttpClient

/** The follow lists of the logged-in user: the users they follow, and their fans. */
class FollowVM : BaseVM() {
    val followingData = MutableLiveData<ViewedLogBean>()
    val fansData = MutableLiveData<ViewedLogBean>()

    /**
     * Each page replaces the last value; appending pages past offset 0 is left to the observer.
     */
    fun loadFollowing(offset: Int) {
        HttpClient.instance().url(AppUrls.FOLLOWING_LIST_URL).param("offset", offset).reply<ViewedLogBean> { followingData.value = it }
    }

    fun loadFans(offset: Int) {
        HttpClient.instance().url(AppUrls.FANS_LIST_URL).param("offset", offset).reply<ViewedLogBean> { fansData.value = it }
    }
}
