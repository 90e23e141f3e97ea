/*
 * Verifies and acknowledges Google Play in-app purchases for PayView. Each billing step opens its
 * own BillingClient through connect, which needs the view to be a Fragment that has a context; the
 * client is ended once its query or acknowledgement returns. restore sends every purchased item to
 * acknowledge, which first asks the server to verify it and acknowledges with Google Play only
 * after the server accepts.
 */
package com.syveza.app.mvp.presenter

import androidx.fragment.app.Fragment
import api.AppUrls
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import k5.PayView
import network.HttpClient

/**
 * The end of a recorded-video call, which sells VIP: purchases go through Google Play Billing, and a purchase
 * counts only once the server has verified it; then it is acknowledged.
 */
class FakeVideoEndPresenter(private val view: PayView) {

    /** Looks for purchases Google Play holds for the user and hands the paid ones to the server again. */
    fun restore() {
        connect { client ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            // A failed query is reported to the view, and the list that came back is still
            // processed.
            client.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode != BillingResponseCode.OK) view.onRechargeFailed(false, result.debugMessage)
                // Only PURCHASED items go on to verification; pending ones are left alone.
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { acknowledge(it) }
                client.endConnection()
            }
        }
    }

    /** Has the server verify the purchase, then acknowledges it with Google Play. */
    fun acknowledge(purchase: Purchase) {
        // Only the first product id is sent, and a purchase with no products sends null.
        HttpClient.instance().url(AppUrls.GOOGLE_PAY_VERIFY_URL)
            .param("productId", purchase.products.firstOrNull())
            .param("purchaseToken", purchase.purchaseToken)
            .param("orderId", purchase.orderId)
            .success {
                // The acknowledgement opens a fresh client, separate from any client restore used.
                connect { client ->
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    // The acknowledgement's result is not inspected; the client is ended either
                    // way.
                    client.acknowledgePurchase(params) { client.endConnection() }
                }
            }
            .error { _, msg -> view.onPurchaseFailed(purchase, false, msg.orEmpty()) }
            .build().execute()
    }

    /** Asks the server how the order paid outside Google Play stands. */
    fun reportPayment(paymentId: Long) {
        HttpClient.instance().url(AppUrls.PAY_ORDER_STATUS_URL).param("paymentId", paymentId)
            .error { _, msg -> view.onRechargeFailed(false, msg.orEmpty()) }
            .build().execute()
    }

    private fun connect(then: (BillingClient) -> Unit) {
        // If the view is not a Fragment or has no context, then never runs and nothing is
        // reported.
        val context = (view as? Fragment)?.context ?: return
        // The purchases-updated listener does nothing; this presenter reads purchases only through
        // queryPurchasesAsync.
        val client = BillingClient.newBuilder(context)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // then runs only when setup returns OK; any other code goes to the view with its
                // debug message.
                if (result.responseCode == BillingResponseCode.OK) then(client)
                else view.onRechargeFailed(false, result.debugMessage)
            }

            // A lost service connection is reported with an empty message, and then is not
            // retried.
            override fun onBillingServiceDisconnected() = view.onRechargeFailed(false, "")
        })
    }
}
