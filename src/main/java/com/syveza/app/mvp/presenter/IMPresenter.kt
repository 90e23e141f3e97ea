/*
 * Serves the chat screen through IMView. Message history comes from the NetEase NIM MsgService,
 * and everything else comes from the app server through HttpClient. Most server failures are only
 * logged, so the view is called on success alone. sendGift and translateMessage are the
 * exceptions: they show a recharge dialog or a toast, or pass the failure message on.
 * loadPriceInfo chains into loadGiftList, so the gifts load only after the price info has arrived.
 */
package com.syveza.app.mvp.presenter

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import api.AppUrls
import app.cylatix.syveza.util.RechargeDialogHelper
import com.base.common.base.BaseActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.ui.activity.IMActivity
import contract.IMView
import network.HttpClient
import utils.AppLogger
import utils.JsonUtils
import utils.ToastUtil

/** The chat screen's calls: the IM history, and the server's user, album, wallet, prices, gifts and translation. */
class IMPresenter(private val view: IMView) {

    /** A page of the history before (QUERY_OLD) or after the anchor, oldest first when asc. */
    fun queryMessages(anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean) {
        // The loading dialog is closed in every outcome, so a failed query never leaves it
        // showing; only success updates the list.
        NIMClient.getService(MsgService::class.java).queryMessageListEx(anchor, direction, limit, asc)
            .setCallback(object : RequestCallback<List<IMMessage>> {
                override fun onSuccess(param: List<IMMessage>) {
                    loaded()
                    view.setMessages(param)
                }

                override fun onFailed(code: Int) {
                    loaded()
                    // Failure is only logged; setMessages is not called, so the view keeps the
                    // messages it already has.
                    AppLogger.info("queryMessages failed: $code")
                }

                override fun onException(exception: Throwable?) {
                    loaded()
                    AppLogger.info("queryMessages failed: $exception")
                }
            })
    }

    /** The screen's loading dialog (shown while the history loads) closes. */
    private fun loaded() {
        (view as? BaseActivity<*>)?.setLoading(false)
    }

    fun loadOtherUser(userId: String, isShowGreet: Boolean) {
        // On success the profile goes to setOtherUser with null as its second argument; failures
        // are only logged.
        HttpClient.instance().url(AppUrls.OTHER_USER_INFO_URL).param("userId", userId)
            .success { view.setOtherUser(it, null, isShowGreet) }
            .error { code, msg -> AppLogger.info("loadOtherUser failed: $code $msg") }
            .build().execute()
    }

    /** The other user's album; its reply carries the profile too. */
    fun loadAlbum(userId: String, isShowGreet: Boolean) {
        // The "album" argument is what tells this reply apart from loadOtherUser's, which passes
        // null.
        HttpClient.instance().url(AppUrls.USER_ALBUM_URL).param("userId", userId)
            .success { view.setOtherUser(it, "album", isShowGreet) }
            .error { code, msg -> AppLogger.info("loadAlbum failed: $code $msg") }
            .build().execute()
    }

    fun loadWallet() {
        HttpClient.instance().url(AppUrls.WALLET_INFO_URL)
            .success { view.onWalletLoaded(it) }
            .error { code, msg -> AppLogger.info("loadWallet failed: $code $msg") }
            .build().execute()
    }

    /** What the user may do in the chat (the screen's priceInfo), then the gifts offered. */
    fun loadPriceInfo() {
        HttpClient.instance().url(AppUrls.IM_PRICE_URL)
            .success {
                // priceInfo is set only when the view is an IMActivity; after a successful price
                // reply the gift list is requested either way.
                if (view is IMActivity) view.priceInfo = JsonUtils.fromJson(it, PriceBean::class.java)
                loadGiftList()
            }
            .error { code, msg -> AppLogger.info("loadPriceInfo failed: $code $msg") }
            .build().execute()
    }

    private fun loadGiftList() {
        HttpClient.instance().url(AppUrls.GIFT_LIST_URL)
            .success { view.onGiftListLoaded(it) }
            .error { code, msg -> AppLogger.info("loadGiftList failed: $code $msg") }
            .build().execute()
    }

    /** Sends num of the gift; without enough coins the recharge dialog opens. */
    fun sendGift(activity: Activity, toUserId: String, giftId: Int, num: Int) {
        HttpClient.instance().url(AppUrls.GIFT_SEND_URL)
            .param("toUserId", toUserId).param("giftId", giftId).param("num", num)
            .success { view.onGiftSent(it, giftId) }
            .error { code, msg ->
                if (BaseBean.isNoGold(code) && activity is FragmentActivity) {
                    // The dialog opens only for the no-gold refusal and only when the activity can
                    // host fragments; the query string passes the chat origin, the recipient and
                    // the panel position.
                    RechargeDialogHelper.show(
                        activity, activity.supportFragmentManager, 1,
                        "from=im&toUserId=$toUserId&position=giftPanel"
                    )
                } else {
                    // Any other refusal, or a no-gold refusal from an activity that is not a
                    // FragmentActivity, just toasts the server's message.
                    ToastUtil.show(activity, msg)
                }
            }
            .build().execute()
    }

    /** Translates the text into the app's language; the reply goes to the row at position. */
    fun translateMessage(text: String?, position: Int) {
        // The language is read from settings on every call, so a changed app language applies to
        // the next translation; a failure passes its message with the same position.
        HttpClient.instance().url(AppUrls.TRANSLATE_URL)
            .param("text", text).param("lang", MyApplication.settings().language)
            .success { view.onTranslateResult(true, it, position) }
            .error { _, msg -> view.onTranslateResult(false, msg.orEmpty(), position) }
            .build().execute()
    }
}
