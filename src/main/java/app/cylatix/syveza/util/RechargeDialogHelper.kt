/*
 * Shows the paywall's recharge and VIP dialogs as fragments on a given FragmentManager and reacts
 * to how a recharge ended. handleRechargeResult takes a result entity from the bus, marks it
 * consumed and reopens the recharge dialog once. showRechargeDialogForResult sends the outcome to
 * a callback instead.
 */
package app.cylatix.syveza.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.pay.RechargeDialog
import app.cylatix.syveza.pay.VipDialog

/**
 * Opens the paywall's coin recharge and VIP dialogs (from tags where they were opened) and acts on
 * how they ended, as posted on "recharge_dialog_result".
 */
object RechargeDialogHelper {

    /** Opens the coin recharge dialog with its VIP offer. */
    @JvmStatic
    fun show(context: Context, fm: FragmentManager, from: String) = show(context, fm, 1, from)

    /** Opens the coin recharge dialog; type 1 also offers VIP to a user who is not VIP, 0 sells coins only. */
    @JvmStatic
    fun show(context: Context, fm: FragmentManager, type: Int, from: String) {
        // The dialog is shown without a tag, so it cannot later be looked up by tag on this
        // manager.
        RechargeDialog.newInstance(type, from).show(fm, null)
    }

    @JvmStatic
    fun showVipDialog(context: Context, fm: FragmentManager, from: String) {
        VipDialog.newInstance(from).show(fm, null)
    }

    /** A dialog that ended unpaid, and that no screen has acted on yet, offers the recharge dialog once more. */
    @JvmStatic
    fun handleRechargeResult(entity: RechargeDialogResultEntity, fm: FragmentManager) {
        if (entity.isConsume || entity.isPaySuccess) return
        // The entity is marked before the dialog is tried, so any later call with the same entity
        // returns at the check above, even if no dialog could be shown.
        entity.isConsume = true
        // The callback is empty, so the outcome of this second dialog is not acted on here.
        showRechargeDialogForResult(fm) {}
    }

    /**
     * Opens the coin recharge dialog that tells onResult, instead of the bus, whether it ended paid;
     * false when no dialog can be shown now.
     */
    @JvmStatic
    fun showRechargeDialogForResult(fm: FragmentManager, onResult: (Boolean) -> Unit): Boolean {
        // Showing a DialogFragment after its manager has saved state throws IllegalStateException,
        // so this returns false instead, and also when the manager is destroyed.
        if (fm.isStateSaved || fm.isDestroyed) return false
        // Always type 1 with an empty from tag, and onResult is set before show so the callback is
        // in place when the dialog ends.
        RechargeDialog.newInstance(1, "").also { it.onResult = onResult }.show(fm, null)
        return true
    }
}
