/*
 * Callbacks a purchase presenter calls to report purchase outcomes. onNoPurchases has an empty
 * default, so implementers may leave it out.
 */
package k5

import com.android.billingclient.api.Purchase

/** A screen that buys through Google Play, as its presenter reports to it. */
interface PayView {
    fun restorePurchases()

    fun onRechargeFailed(success: Boolean, response: String)

    fun onRechargeLoaded(success: Boolean, response: String?)

    fun onPurchaseFailed(purchase: Purchase, success: Boolean, response: String)

    /** Google Play answered with no purchase. */
    fun onNoPurchases() {}
}
