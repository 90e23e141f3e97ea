/*
 * Tests RechargeDialogHelper against SweetServer. Before each test, a new account's LoginBean,
 * with its user id and an issued token, is stored under SessionManager.LOGIN_KEY, and a bare
 * FragmentActivity is built. openRecharge shows the dialog and waits until the first product row
 * is bound. The tests check the listed products and the balance. They also check that a tap on a
 * product under Robolectric ends unpaid, with a failure toast and a false result on LiveDataBus,
 * and that the for-result variant reports false on dismiss.
 */
package app.cylatix.syveza.util

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cylatix.sweet.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.pay.RechargeDialog
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.JsonUtils
import utils.SpUtils

class RechargeDialogHelperTest : ServerTest() {

    private lateinit var account: SweetServer.User
    private lateinit var activity: FragmentActivity

    @Before
    fun logIn() {
        // Runs before every test, so each test gets its own account and activity.
        account = SweetServer.newUser()
        val login = LoginBean().apply {
            data = LoginBean.Data().apply {
                this.user = UserBean().apply { id = account.id }
                info = LoginBean.Info().apply { token = SweetServer.issueToken(account) }
            }
        }
        SpUtils.put(SessionManager.LOGIN_KEY, JsonUtils.toJson(login))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun openRecharge(): RechargeDialog {
        // The 1 and "from=test" arguments are passed as they stand.
        RechargeDialogHelper.show(activity, activity.supportFragmentManager, 1, "from=test")
        lateinit var dialog: RechargeDialog
        idleUntil("the products") {
            // The dialog is looked up again on every poll, because it joins the fragment manager
            // only after the show call. single() also proves only one dialog was added.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().single()
            dialog.binding.rvRechargeV2.findViewHolderForAdapterPosition(0) != null
        }
        return dialog
    }

    @Test
    fun rechargeDialogShowsTheServersProducts() {
        val dialog = openRecharge()
        val rv = dialog.binding.rvRechargeV2
        // The server lists three products, and the first row reads 600 coins at $4.99.
        assertEquals(3, rv.adapter!!.itemCount)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("600 coins", row.findViewById<TextView>(R.id.a6m).text.toString())
        assertEquals("$4.99", row.findViewById<TextView>(R.id.a9d).text.toString())
        // A new account's balance shows as 0.
        assertEquals("0", dialog.binding.tvRechargeV2DialogGold.text.toString())
    }

    @Test
    fun tappingAProductWithoutPlayStoreEndsUnpaid() {
        val dialog = openRecharge()
        dialog.binding.rvRechargeV2.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap ends in a "Payment failed" toast, and the account's gold on the server stays 0.
        idleUntil("the failure") { ShadowToast.getTextOfLatestToast() == "Payment failed" }
        assertEquals(0L, SweetServer.users[account.id]!!.gold)

        dialog.dismiss()
        idleUntil("the dialog to close") { activity.supportFragmentManager.fragments.isEmpty() }
        // The result on "recharge_dialog_result" is read only after dismissal, and its
        // isPaySuccess is false.
        assertFalse(LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).value!!.isPaySuccess)
    }

    @Test
    fun dialogForResultReportsUnpaidOnDismiss() {
        var result: Boolean? = null
        // The helper returns true when it shows the dialog. The callback is the only way the test
        // sees the result.
        assertTrue(RechargeDialogHelper.showRechargeDialogForResult(activity.supportFragmentManager) { result = it })
        idleUntil("the dialog") { activity.supportFragmentManager.fragments.isNotEmpty() }
        (activity.supportFragmentManager.fragments.single() as RechargeDialog).dismiss()
        idleUntil("the result") { result != null }
        // Dismissing without paying delivers false, not null.
        assertEquals(false, result)
    }
}
