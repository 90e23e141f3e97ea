/*
 * Shows a toast with the amount filled into a string resource. A null context gives a null
 * message.
 */
package helper

import android.content.Context
import app.cylatix.sweet.R
import utils.ToastUtil

/** Wallet notices. */
object WalletHelper {
    /** Tells the user what they just earned. */
    @JvmStatic
    fun showIncome(context: Context?, amount: Double) {
        ToastUtil.show(context, context?.getString(R.string.im_income, amount.toString()))
    }
}
