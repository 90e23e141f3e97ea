/*
 * Gathers the wallet calls behind one ViewModel, each publishing into a private MutableLiveData
 * exposed read-only. loadData starts the balance, product and VIP-offer calls together, with no
 * order between their replies; onPaySuccess repeats the first two and fires rechargeRefresh only
 * after the products arrive. Google Play purchases go through GooglePay.buy, other channels
 * through createOrder and then checkPayStatus, and reportPayLog sends without a reply handler.
 */
package app.cylatix.syveza.mvvm.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.entity.WalletRecordEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.pay.GooglePay
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import network.HttpClient

/**
 * The wallet: the coin balance, the coin products and their pay channels, Google Play purchases, orders of the
 * other channels and their state, the pay log, the VIP offer and the coin records.
 */
class WalletVM : BaseVM() {

    /** The VIP offer: the coins a VIP gets every month. */
    class VipConfig {
        /**
         * Stays 0 when the reply leaves the field out.
         */
        var monthlyGoldBonus: Long = 0
    }

    /** Whether an order has been paid. */
    class PayStatus {
        var success: Boolean = false
    }

    private val wallet = MutableLiveData<MyWalletBean.DataBean>()
    private val recharge = MutableLiveData<RechargeBean.DataBean?>()
    private val googlePay = MutableLiveData<Boolean>()
    private val order = MutableLiveData<PayBean>()
    private val payStatus = MutableLiveData<DataResponse<PayStatus>>()
    private val vip = MutableLiveData<VipConfig>()
    private val rechargeRefreshed = MutableLiveData<Any?>()
    private val records = MutableLiveData<DataResponse<ListResponse<WalletRecordEntity>>>()

    fun walletInfo(): LiveData<MyWalletBean.DataBean> = wallet

    fun rechargeList(): LiveData<RechargeBean.DataBean?> = recharge

    /** Whether the last Google Play purchase was paid. */
    fun googlePayResult(): LiveData<Boolean> = googlePay

    fun createOrderResult(): LiveData<PayBean> = order

    fun payStatusResult(): LiveData<DataResponse<PayStatus>> = payStatus

    fun vipConfig(): LiveData<VipConfig> = vip

    /** Fires when the products were loaded again after a payment. */
    fun rechargeRefresh(): LiveData<Any?> = rechargeRefreshed

    /** One page of the coin records, newest first. */
    val walletRecords: LiveData<DataResponse<ListResponse<WalletRecordEntity>>> get() = records

    /** Loads the balance, the products and the VIP offer. */
    fun loadData() {
        refreshWallet()
        // The empty callback means a plain load fires no rechargeRefresh.
        loadRecharge {}
        HttpClient.instance().url(AppUrls.VIP_CONFIG_URL).reply<DataResponse<VipConfig>> { reply ->
            reply.data?.let { vip.value = it }
        }
    }

    fun refreshWallet() {
        HttpClient.instance().url(AppUrls.MY_WALLET_URL).reply<MyWalletBean> { reply ->
            reply.data?.let { wallet.value = it }
        }
    }

    private fun loadRecharge(then: () -> Unit) {
        HttpClient.instance().url(AppUrls.RECHARGE_LIST_URL).reply<RechargeBean> { reply ->
            reply.data?.let {
                // The list is also kept on the application object, where other code can read it.
                MyApplication.getInstance().rechargeList = it.list
                recharge.value = it
                then()
            }
        }
    }

    /** After a payment: the balance and the products (their offers may have changed) again. */
    fun onPaySuccess() {
        refreshWallet()
        // The refresh event fires only after the new products are published, so its observer finds
        // them already in rechargeList.
        loadRecharge { rechargeRefreshed.value = true }
    }

    /** Buys the product through Google Play; the server has to verify the purchase before it counts. */
    fun launchGooglePay(activity: Activity, iapProductId: String, priceId: Long, specialPriceId: String?, entryParam: String) {
        // Builds a minimal item with just the ids GooglePay uses: priceId is sent to the server as
        // productId, and iapProductId picks the Play product.
        val item = RechargeBean.RechargeItemBean().also {
            it.id = priceId
            it.iapProductId = iapProductId
            it.specialPriceId = specialPriceId
        }
        // Only the paid flag is kept; the failure message is dropped.
        GooglePay.buy(activity, item, entryParam) { paid, _ -> googlePay.value = paid }
    }

    /** Orders the product from a channel other than Google Play. */
    fun createOrder(priceId: String, channelId: String, entryParam: String, specialPriceId: String?) {
        // entryParam is sent under the name from, and specialPriceId may be null.
        HttpClient.instance().url(AppUrls.PAY_ORDER_CREATE_URL)
            .param("priceId", priceId)
            .param("channelId", channelId)
            .param("from", entryParam)
            .param("specialPriceId", specialPriceId)
            .reply<PayBean> { order.value = it }
    }

    /**
     * The whole reply is published, so a failed call reaches the observer with just code and msg.
     */
    fun checkPayStatus(paymentId: String) {
        HttpClient.instance().url(AppUrls.PAY_ORDER_STATUS_URL).param("paymentId", paymentId)
            .reply<DataResponse<PayStatus>> { payStatus.value = it }
    }

    /** Sends the step to the server's pay log; its answer is not needed. */
    fun reportPayLog(params: PayLogParams) {
        // Each entry of params.toMap becomes one parameter; no success or error handler is set.
        val call = HttpClient.instance().url(AppUrls.PAY_LOG_URL)
        params.toMap().forEach { (key, value) -> call.param(key, value) }
        call.build().execute()
    }

    /** The coin records from the offset on. */
    fun loadWalletRecords(offset: Int) {
        // Offset 0 asks for the first page; the whole reply is published, success or not.
        HttpClient.instance().url(AppUrls.WALLET_RECORDS_URL).param("offset", offset)
            .reply<DataResponse<ListResponse<WalletRecordEntity>>> { records.value = it }
    }
}
