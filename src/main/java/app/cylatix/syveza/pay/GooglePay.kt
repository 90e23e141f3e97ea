/*
 * Runs one Play Billing purchase per buy call with its own BillingClient: connect, query the one
 * in-app product, launch the flow, then send a purchased item to the server for verification and
 * consume it. Every exit goes through end, which moves to the UI thread, runs at most once, closes
 * the connection and calls done. Callbacks arrive from the billing listener, the details query and
 * the HTTP call, so the once-only flag is read and written only inside runOnUiThread.
 */
package app.cylatix.syveza.pay

import android.app.Activity
import api.AppUrls
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.RechargeBean
import network.HttpClient

/**
 * Buys a product through Google Play Billing; only a purchase the server verifies counts as paid,
 * and only then is it consumed (Play refunds a purchase that is never acknowledged).
 */
object GooglePay {

    /** Buys [item]; [done] gets, on the main thread, whether it was paid and else why not. */
    fun buy(activity: Activity, item: RechargeBean.RechargeItemBean, from: String, done: (Boolean, String?) -> Unit) {
        // lateinit because the purchases listener and end refer to the client before build returns
        // it.
        lateinit var client: BillingClient
        // Makes end run once, e.g. a disconnect after a finished purchase does not call done a
        // second time.
        var ended = false
        val end = { paid: Boolean, msg: String? ->
            activity.runOnUiThread {
                if (!ended) {
                    ended = true
                    client.endConnection()
                    done(paid, msg)
                }
            }
        }
        client = BillingClient.newBuilder(activity)
            .setListener { result, purchases ->
                val purchase = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                // Only an OK result with a PURCHASED purchase goes on; a pending purchase or a
                // cancel ends as not paid with the Play debug message.
                if (result.responseCode == BillingResponseCode.OK && purchase != null) {
                    verify(client, item, purchase, from, end)
                } else {
                    end(false, result.debugMessage)
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Returning end's Unit stops the rest of the setup after a failed connection.
                if (result.responseCode != BillingResponseCode.OK) return end(false, result.debugMessage)
                // A null iapProductId becomes an empty id; an empty details list then ends the
                // purchase below.
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(item.iapProductId.orEmpty())
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                val query = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                // The details callback may come off the main thread, so launching the flow is
                // moved onto the UI thread.
                client.queryProductDetailsAsync(query) { detailsResult, details ->
                    activity.runOnUiThread {
                        val found = details.firstOrNull()
                        if (detailsResult.responseCode != BillingResponseCode.OK || found == null) {
                            end(false, detailsResult.debugMessage)
                            return@runOnUiThread
                        }
                        // Only the first product found is bought, and the purchase is tagged with
                        // the current user's id as its account id.
                        val params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(found).build())
                            )
                            .setObfuscatedAccountId(MyApplication.currentUser.id.toString())
                            .build()
                        val launch = client.launchBillingFlow(activity, params)
                        // A failed launch ends here; a successful one waits for the purchases
                        // listener.
                        if (launch.responseCode != BillingResponseCode.OK) end(false, launch.debugMessage)
                    }
                }
            }

            // A lost connection at any stage ends the purchase unpaid, unless end has already run.
            override fun onBillingServiceDisconnected() = end(false, null)
        })
    }

    private fun verify(
        client: BillingClient, item: RechargeBean.RechargeItemBean, purchase: Purchase, from: String,
        end: (Boolean, String?) -> Unit
    ) {
        HttpClient.instance().url(AppUrls.GOOGLE_PAY_VERIFY_URL)
            .param("productId", item.id)
            .param("purchaseToken", purchase.purchaseToken)
            .param("orderId", purchase.orderId)
            .param("from", from)
            .success {
                val consume = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // Consumed only after the server accepted the purchase; a verify error leaves it
                // unconsumed and reports not paid.
                client.consumeAsync(consume) { _, _ -> end(true, null) }
            }
            .error { _, msg -> end(false, msg) }
            .build()
            .execute()
    }
}
