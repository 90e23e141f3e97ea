/*
 * Serves the in-call screen through LayoutProvider: data for the gift dialog, gifts charged to the
 * call, and a wallet refresh on resume. The gift list and the wallet are fetched one after the
 * other and delivered together, so the dialog gets both or neither. A gift refused for lack of
 * coins opens the recharge dialog on whichever fragment manager is available.
 */
package com.syveza.app.mvp.presenter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.AppUrls
import app.cylatix.syveza.util.RechargeDialogHelper
import contract.LayoutProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import network.HttpClient
import utils.AppLogger
import utils.ToastUtil

/** The call in progress: the gifts and wallet for the gift dialog, gifts sent in the call, the wallet on return. */
class VideoCallingPresenter(private val view: LayoutProvider) {
    private val disposables = CompositeDisposable()

    /** Loads the gifts, then the wallet, and hands both to the screen. */
    fun requestGiftList() {
        // The two raw replies are keyed by GIFT_LIST_KEY and WALLET_KEY; a failure of either
        // request sends false with an empty map.
        HttpClient.instance().url(AppUrls.GIFT_LIST_URL)
            .success { gifts ->
                HttpClient.instance().url(AppUrls.WALLET_INFO_URL)
                    .success { wallet ->
                        view.onGiftListLoaded(true, mapOf(AppUrls.GIFT_LIST_KEY to gifts, AppUrls.WALLET_KEY to wallet))
                    }
                    .error { _, _ -> view.onGiftListLoaded(false, emptyMap()) }
                    .build().execute()
            }
            .error { _, _ -> view.onGiftListLoaded(false, emptyMap()) }
            .build().execute()
    }

    /** Sends count of the gift in the call; without the coins for it, the recharge dialog. */
    fun giftPay(activity: Activity?, giftId: Int, count: Int, callId: Long, payWay: Int) {
        HttpClient.instance().url(AppUrls.CALL_GIFT_URL).param("callId", callId).param("giftId", giftId).param("num", count)
            .success { view.onGiftSendResult(it) }
            .error { code, msg ->
                val fm = ((view as? Fragment)?.childFragmentManager ?: (activity as? FragmentActivity)?.supportFragmentManager)
                // The fragment's child manager is preferred over the activity's; without an
                // activity or a manager, the message is toasted instead.
                if (code == GIFT_NO_GOLD && activity != null && fm != null) {
                    RechargeDialogHelper.show(activity, fm, 0, "from=videoCall&position=gift")
                } else {
                    ToastUtil.show(activity, msg)
                }
            }
            .build().execute()
    }

    fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    /** Back on the screen: the wallet, which a recharge may have changed. */
    fun onResume() {
        // Failures are only logged, so the view keeps the wallet it last showed.
        HttpClient.instance().url(AppUrls.WALLET_INFO_URL)
            .success { view.onWalletLoaded(it) }
            .error { code, msg -> AppLogger.info("wallet failed: $code $msg") }
            .build().execute()
    }

    companion object {
        /** The server's refusal of a gift the balance cannot pay. */
        const val GIFT_NO_GOLD = 4003
    }
}
