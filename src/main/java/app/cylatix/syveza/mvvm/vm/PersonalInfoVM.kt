/*
 * Loads another user's page in one request and splits it into albums, gifts and userInfo for the
 * parts of the screen. Follow and unfollow replies go to separate LiveData, chosen by the follow
 * flag. A call request reports its outcome only as a toast.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.UserBean
import network.HttpClient

/** A user's page: the profile with album and gifts received, following them, and asking them for a call. */
class PersonalInfoVM : BaseVM() {
    val userInfo = MutableLiveData<OtherUserBean.DataBean?>()
    val albums = MutableLiveData<AlbumBean.DataBean?>()
    val gifts = MutableLiveData<PersonalGiftBean.Data?>()
    /**
     * Both hold the reply whether or not it succeeded, so observers check it.
     */
    val followResult = MutableLiveData<BaseResponse<Any?>>()
    val unfollowResult = MutableLiveData<BaseResponse<Any?>>()

    /** The page of the user with this id; opening another user's page counts as a visit. */
    class Page {
        var user: UserBean? = null
        var images: MutableList<ImagesBean>? = null
        var gifts: PersonalGiftBean.Data? = null
        var anchorVideoStreamUrl: String? = null
        var videoStreamType: Int = 0
        var anchorVideoStreamViewed: Boolean = false
    }

    fun loadUserInfo(id: String) {
        // One request fills three LiveData; Page is the shape its data is parsed into.
        HttpClient.instance().url(AppUrls.USER_PAGE_URL).param("userId", id).reply<DataResponse<Page>> {
            val page = it.data
            // A failed reply, or one without data, shows the server's message and posts nothing,
            // so all three LiveData keep their values.
            if (!it.isSuccess || page == null) {
                ToastUtils.showShort(it.msg)
                return@reply
            }
            // albums gets an empty list when the page has no images, while userInfo keeps
            // page.images as it came, which may be null.
            albums.value = AlbumBean.DataBean().apply { images = page.images ?: mutableListOf() }
            gifts.value = page.gifts
            // userInfo is set last, so its observers find albums and gifts already updated.
            userInfo.value = OtherUserBean.DataBean().apply {
                user = page.user
                images = page.images
                anchorVideoStreamUrl = page.anchorVideoStreamUrl
                videoStreamType = page.videoStreamType
                anchorVideoStreamViewed = page.anchorVideoStreamViewed
            }
        }
    }

    /** Follows (true) or unfollows the user; the result arrives on followResult or unfollowResult. */
    fun follow(follow: Boolean, id: String) {
        // follow picks both the URL and the LiveData that gets the reply, so a follow reply never
        // lands on unfollowResult.
        HttpClient.instance().url(if (follow) AppUrls.FOLLOW_URL else AppUrls.UNFOLLOW_URL).param("userId", id)
            .reply<BaseResponse<Any?>> { if (follow) followResult.value = it else unfollowResult.value = it }
    }

    /** Asks the user to call back. */
    fun requestCall(id: String) {
        // No LiveData is set; the server's message in a toast is the only feedback.
        HttpClient.instance().url(AppUrls.CALL_REQUEST_URL).param("userId", id)
            .reply<BaseResponse<Any?>> { ToastUtils.showShort(it.msg) }
    }
}
