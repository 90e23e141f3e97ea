/*
 * Serves a user's moments list. Each post action carries the row's adapter position, and the
 * result is posted by that position, so the list can update one row. Likes, unlikes and deletes
 * post only on success and toast the server's message on refusal. Translation posts its whole
 * reply, paired with the position.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.DynamicEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.TranslateBean
import network.HttpClient

/** A user's moments: the pages, likes, translation of a post, and deleting one's own post. */
class MyDynamicVM : BaseVM() {
    /**
     * Each page replaces the value; the observer decides whether pages past offset 0 are appended.
     */
    val dynamicListData = MutableLiveData<DataResponse<ListResponse<DynamicEntity>>>()
    /** The row positions of the posts liked, unliked and deleted. */
    val likeData = MutableLiveData<Int>()
    val unlikeData = MutableLiveData<Int>()
    val deleteData = MutableLiveData<Int>()
    /** The translation (key_data) for the row at key_position. */
    val translateData = MutableLiveData<Map<String, Any>>()

    fun loadDynamics(userId: String, offset: Int) {
        HttpClient.instance().url(AppUrls.USER_DYNAMIC_URL).param("userId", userId).param("offset", offset)
            .reply<DataResponse<ListResponse<DynamicEntity>>> { dynamicListData.value = it }
    }

    /**
     * Liking and unliking share like() and differ only in the URL and in which LiveData gets the
     * position.
     */
    fun likeDynamic(postId: String, position: Int) = like(AppUrls.DYNAMIC_LIKE_URL, postId, position, likeData)

    fun unlikeDynamic(postId: String, position: Int) = like(AppUrls.DYNAMIC_UNLIKE_URL, postId, position, unlikeData)

    fun translateDynamic(text: String, position: Int) {
        // The target language is the app's current language setting. The reply is posted even when
        // it failed, so the row's observer checks it.
        HttpClient.instance().url(AppUrls.TRANSLATE_URL).param("text", text).param("lang", MyApplication.settings().language)
            .reply<DataResponse<TranslateBean.DataBean>> { translateData.value = mapOf("key_position" to position, "key_data" to it) }
    }

    fun deleteDynamic(postId: String, position: Int) {
        HttpClient.instance().url(AppUrls.DYNAMIC_DELETE_URL).param("postId", postId).reply<DataResponse<Any?>> {
            // Only a successful delete posts the position; on a refusal the row stays.
            if (it.isSuccess) deleteData.value = position else ToastUtils.showShort(it.msg)
        }
    }

    /**
     * result is the LiveData the caller chose, either likeData or unlikeData.
     */
    private fun like(url: String, postId: String, position: Int, result: MutableLiveData<Int>) {
        HttpClient.instance().url(url).param("postId", postId).reply<DataResponse<Any?>> {
            if (it.isSuccess) result.value = position else ToastUtils.showShort(it.msg)
        }
    }
}
