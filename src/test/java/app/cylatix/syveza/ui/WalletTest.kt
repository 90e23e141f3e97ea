/*
 * Exercises the wallet, its coin records, the daily check-in and the monthly sign-in reward under
 * Robolectric. It checks the balance, orders, pay logs and coin records kept by SweetServer and
 * WalletRoutes. Before each test, logIn resets NimCloud, makes media report an endless duration
 * and creates a user with 100 coins; each test then logs that user in with login. openWallet waits
 * for the balance and the three products. row and shown scroll a list until a row is bound, so the
 * row can be read or clicked. Payments are driven up to the hand-off to a page or another app, and
 * the tests check that no coins were added.
 */
package app.cylatix.syveza.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.dialog.MonthSignInRewardDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.pay.RechargeDialog
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.AwardDialog
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.ChatRoutes
import server.SweetServer
import server.WalletRoutes
import session.SessionManager
import testing.ServerTest
import utils.SpUtils
import java.time.Duration

/** The wallet, its records, the daily check-in and the month sign-in reward, against the server stand-in. */
class WalletTest : ServerTest() {
    /**
     * The user under test, created again before each test with a balance of 100 coins.
     */
    private lateinit var me: SweetServer.User

    @Before
    fun logIn() {
        NimCloud.reset()
        // Every media file reports a duration of Int.MAX_VALUE ms and no preparation delay, so
        // sounds the screens play load without real media.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, 0) }
        me = SweetServer.newUser().apply { nickname = "Me"; gold = 100 }
    }

    private fun openWallet(): ActivityController<WalletUI> {
        val wallet = Robolectric.buildActivity(WalletUI::class.java).setup()
        idleUntil("the balance and products") {
            // Ready means the balance label equals the user's gold and the product list has
            // exactly 3 entries.
            wallet.get().mViewBinding.tvWalletGold.text == me.gold.toString() && wallet.get().mViewBinding.rvWalletRecharge.adapter!!.itemCount == 3
        }
        return wallet
    }

    /** The list's row at the position, scrolled to (rows may fill the list's height). */
    private fun row(list: RecyclerView, position: Int): View? {
        // findViewHolderForAdapterPosition returns null until the scrolled-to row is laid out, so
        // callers may have to retry.
        list.scrollToPosition(position)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun shown(list: RecyclerView, position: Int): View {
        // Retries until layout has bound the row, then reads it once more to return it.
        idleUntil("row $position") { row(list, position) != null }
        return row(list, position)!!
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The latest toast's text, also when it shows its own view (as ToastUtils' toasts do). */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun vipOpensTheWalletWherePaymentsStayUnpaid() {
        me.vip = true
        login(me)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyFragment()).commitNow()
        // The VIP card's button text has to load before the card is clicked.
        idleUntil("the VIP card") { text(host.window.decorView, R.id.my_vip_button) == host.getString(R.string.ts) }
        host.findViewById<View>(R.id.my_vip).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WalletUI::class.java.name, started.component?.className)
        val controller = Robolectric.buildActivity(WalletUI::class.java, started).setup()
        val wallet = controller.get()
        val products = wallet.mViewBinding.rvWalletRecharge
        idleUntil("the balance and products") { wallet.mViewBinding.tvWalletGold.text == "100" && products.adapter!!.itemCount == 3 }
        // Product 1 is labelled "1300 coins".
        assertEquals("1300 coins", text(shown(products, 1), R.id.a6m))

        shown(products, 0).performClick()
        // Product 0 goes straight to a payment flow that ends unpaid, and the balance stays at
        // 100.
        idleUntil("Google Play to end unpaid") { toast() == "Payment failed" }
        assertEquals(100L, me.gold)

        shown(products, 1).performClick()
        idleUntil("the pay channels") { wallet.supportFragmentManager.fragments.any { it is RechargePayTypeDialog } }
        val channels = wallet.supportFragmentManager.fragments.filterIsInstance<RechargePayTypeDialog>().single().view as RecyclerView
        // Row 1 of the pay channel dialog is "Card".
        assertEquals("Card", text(shown(channels, 1), R.id.a9r))
        shown(channels, 1).performClick()
        idleUntil("the payment page") { shadowOf(wallet).peekNextStartedActivity() != null }
        val page = shadowOf(wallet).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        val order = WalletRoutes.orders.single()
        // The payment page's url ends with the paymentId of the single order that was created.
        assertEquals("https://pay.example.com/card/${order.paymentId}", page.getStringExtra("url"))

        // Pausing and resuming acts as returning from the payment page, which leads to the order
        // state check and its "Payment not completed" toast.
        controller.pause().resume()
        idleUntil("the order state") { toast() == "Payment not completed" }
        assertFalse(order.paid)
        assertEquals(100L, me.gold)
        idleUntil("the pay log") { WalletRoutes.payLogs.any { it["name"] == "eve_payment_state_check" } }
        val steps = listOf("eve_price_click", "eve_payment_click", "eve_price_click", "eve_payment_click", "eve_payment_start", "eve_payment_state_check")
        // Each product click logs one price click and one payment click. Sorting compares the six
        // names without depending on their order.
        assertEquals(steps.sorted(), WalletRoutes.payLogs.map { it.getValue("name") }.sorted())
        assertEquals("failed", WalletRoutes.payLogs.single { it["name"] == "eve_payment_state_check" }["state"])
    }

    @Test
    fun vipOfferOpensTheRechargeAndGoogleWebPaysInChromeOnlyAfterConsent() {
        login(me)
        val wallet = openWallet().get()
        // The offer text loads asynchronously, and its parent container is what takes the click.
        idleUntil("the VIP offer") { wallet.findViewById<TextView>(R.id.a_l)?.text?.isNotEmpty() == true }
        (wallet.findViewById<View>(R.id.a_l).parent as View).performClick()
        idleUntil("the recharge dialog") { wallet.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // The recharge dialog opened by the offer is dismissed, so a product in the wallet list
        // can be clicked.
        wallet.supportFragmentManager.fragments.filterIsInstance<RechargeDialog>().single().dismiss()
        shown(wallet.mViewBinding.rvWalletRecharge, 2).performClick()
        idleUntil("the pay channels") { wallet.supportFragmentManager.fragments.any { it is RechargePayTypeDialog } }
        val channels = wallet.supportFragmentManager.fragments.filterIsInstance<RechargePayTypeDialog>().single().view as RecyclerView
        // Clicks channel 1, presses the given button of the consent dialog that appears, and waits
        // for that dialog to close.
        fun consent(button: Int) {
            shown(channels, 1).performClick()
            idleUntil("the consent") { wallet.supportFragmentManager.fragments.any { it is CommonDialog } }
            val dialog = wallet.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
            (dialog.dialog as android.app.AlertDialog).getButton(button).performClick()
            idleUntil("the consent to close") { wallet.supportFragmentManager.fragments.none { it is CommonDialog } }
        }
        consent(DialogInterface.BUTTON_NEGATIVE)
        idleUntil("the refusal logged") { WalletRoutes.payLogs.any { it["state"] == "cancel" } }
        // Refusing consent is logged as "cancel", and no order is created.
        assertTrue(WalletRoutes.orders.isEmpty())

        consent(DialogInterface.BUTTON_POSITIVE)
        idleUntil("Chrome") { shadowOf(wallet).peekNextStartedActivity() != null }
        val chrome = shadowOf(wallet).nextStartedActivity
        assertEquals("com.android.chrome", chrome.`package`)
        // After consent, the pay url is opened in the external browser package, with the new
        // order's paymentId in the data.
        assertEquals("https://pay.example.com/google/${WalletRoutes.orders.single().paymentId}", chrome.dataString)

        shown(channels, 2).performClick()
        idleUntil("the wallet app") { shadowOf(wallet).peekNextStartedActivity() != null }
        // Channel 2 starts a walletpay deep link for the newest order, and neither order is paid.
        assertEquals("walletpay://pay/${WalletRoutes.orders.last().paymentId}", shadowOf(wallet).nextStartedActivity.dataString)
        assertTrue(WalletRoutes.orders.none { it.paid })
        assertEquals(100L, me.gold)
    }

    @Test
    fun recordsListTheCoinsSpentOnAMessageAndAGift() {
        val peer = SweetServer.newUser().apply { nickname = "Peer" }
        // 200 coins cover one message and gift 2, and the deductions are checked against that
        // starting value.
        me.gold = 200
        login(me)
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IMActivity.start(caller, peer.imUsername)
        val chat = Robolectric.buildActivity(IMActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        idleUntil("the chat") { chat.viewBinding.tvTitle.text == "Peer" }
        chat.viewBinding.editIMSend.setText("hello")
        chat.viewBinding.iBtnSendMessage.performClick()
        // Sending the text costs ChatRoutes.MESSAGE_PRICE.
        idleUntil("the message paid") { me.gold == 200 - ChatRoutes.MESSAGE_PRICE }
        chat.viewBinding.btnIMGift.performClick()
        val gifts = chat.viewBinding.llGiftLayout.gvIM.getChildAt(0) as RecyclerView
        // The gift grid is ready once it holds every gift and the chat has loaded its priceInfo.
        idleUntil("the gifts") { gifts.adapter!!.itemCount == ChatRoutes.gifts.size && chat.priceInfo != null }
        shown(gifts, 2).performClick()
        chat.viewBinding.llGiftLayout.btnSendGift.performClick()
        // The second deduction is the value of gift 2.
        idleUntil("the gift paid") { me.gold == 200 - ChatRoutes.MESSAGE_PRICE - ChatRoutes.gifts[2].value }

        val wallet = openWallet().get()
        wallet.mViewBinding.flWalletRecord.performClick()
        val records = Robolectric.buildActivity(WalletRecordUI::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        val list = records.viewBinding.recyclerView
        // The rows have to be bound, not only counted, before their text can be read.
        idleUntil("the records") { list.adapter!!.itemCount == 2 && row(list, 0)?.findViewById<View>(R.id.aai) != null }
        val rows = (0..1).map { text(shown(list, it), R.id.aai) to text(shown(list, it), R.id.aad) }
        // Records are newest first, so the gift comes before the message, each with a minus sign.
        assertEquals(listOf("Gift" to "-${ChatRoutes.gifts[2].value}", "Message" to "-${ChatRoutes.MESSAGE_PRICE}"), rows)
    }

    @Test
    fun recordsComeInPagesNewestFirst() {
        login(me)
        // 25 credits of 1 to 25 coins, added in order, so the newest is +25.
        repeat(25) { me.addGold(it + 1L, "Gift") }
        val records = Robolectric.buildActivity(WalletRecordUI::class.java).setup().get()
        val list = records.viewBinding.recyclerView
        // The first page holds 20 of the 25 records, newest first.
        idleUntil("the first page") { list.adapter!!.itemCount == 20 }
        assertEquals("+25", text(shown(list, 0), R.id.aad))
        records.loadRecords(false)
        // After loadRecords(false), the remaining 5 records are appended (20 + 5 = 25), ending
        // with the oldest, +1.
        idleUntil("the next page") { list.adapter!!.itemCount == 25 }
        assertEquals("+1", text(shown(list, 24), R.id.aad))
    }

    @Test
    fun signInBoxOpensTheCheckInWhichPaysOnceADay() {
        login(me)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.wg).performClick()
        // The sign-in entry only appears once a fragment is attached and the view with id dp is
        // visible.
        idleUntil("the sign-in box") { main.supportFragmentManager.fragments.isNotEmpty() && main.findViewById<View>(R.id.dp)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.dp).performClick()
        idleUntil("the box") { main.supportFragmentManager.findFragmentByTag("SignInDialog") != null }
        (main.supportFragmentManager.findFragmentByTag("SignInDialog") as SignInDialog).requireView().findViewById<View>(R.id.em).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SignInUI::class.java.name, started.component?.className)

        val signIn = Robolectric.buildActivity(SignInUI::class.java, started).setup().get()
        idleUntil("the check-in days") { signIn.viewBinding.signRecyclerView.adapter!!.itemCount > 0 }
        assertEquals("Check in", signIn.viewBinding.btnSignIn.text.toString())
        signIn.viewBinding.btnSignIn.performClick()
        idleUntil("the award") { signIn.supportFragmentManager.fragments.any { it is AwardDialog } }
        // Days of the month divisible by 7 pay WEEK_DAY_AWARD; for example, the 14th gives 14 % 7
        // == 0. Every other day pays DAY_AWARD.
        val dayCoins = if (java.time.LocalDate.now().dayOfMonth % 7 == 0) WalletRoutes.WEEK_DAY_AWARD else WalletRoutes.DAY_AWARD
        assertEquals(100 + dayCoins, me.gold)
        assertEquals("1", signIn.viewBinding.tvDayCount.text.toString())
        // After a check-in, the button is made unclickable.
        assertFalse(signIn.viewBinding.btnSignIn.isClickable)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // performClick still runs the listener on an unclickable view. The second request
        // therefore reaches the server, which refuses it.
        signIn.viewBinding.btnSignIn.performClick()
        idleUntil("the server's refusal") { toast() == "Already checked in today" }

        val again = Robolectric.buildActivity(SignInUI::class.java).setup().get()
        // A new screen must show today as checked in without paying again.
        idleUntil("today signed") { again.viewBinding.btnSignIn.text == "Checked in" }
        assertFalse(again.viewBinding.btnSignIn.isClickable)
        assertEquals(100 + dayCoins, me.gold)
        again.viewBinding.btnRenew.performClick()
        // The renew button opens the recharge dialog.
        idleUntil("the recharge dialog") { again.supportFragmentManager.fragments.any { it is RechargeDialog } }
    }

    @Test
    fun monthSignInIsClaimedOncePerMonth() {
        login(me)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen must publish the user's config on the bus before the wallet reads it.
        idleUntil("the user's config") { LiveDataBus.with("user_config").value != null }
        val wallet = openWallet().get()
        // The month sign-in icon stays hidden until the user qualifies.
        assertEquals(View.GONE, wallet.mViewBinding.monthSignIn.visibility)
        // Starting a large recharge makes the user eligible, and the open wallet then shows the
        // icon.
        WalletRoutes.startLargeRecharge(me)
        idleUntil("the month sign-in icon") { wallet.mViewBinding.monthSignIn.visibility == View.VISIBLE }
        wallet.mViewBinding.monthSignIn.performClick()
        lateinit var dialog: MonthSignInRewardDialog
        idleUntil("the reward dialog") {
            wallet.supportFragmentManager.fragments.filterIsInstance<MonthSignInRewardDialog>().firstOrNull()?.also { dialog = it } != null
        }
        assertEquals("You have 200 rewards ready to claim.", dialog.binding.tvContent.text.toString())
        dialog.binding.btnConfirm.performClick()
        // After the claim, the same dialog shows the result and the next reward.
        idleUntil("the claim") { dialog.binding.tvContent.text == "You claimed 200 rewards. Next time: 200 rewards." }
        assertEquals(100 + WalletRoutes.MONTH_SIGN_IN_REWARD, me.gold)
        // opened again on the same wallet, it asks again rather than showing the earlier claim
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        dialog.binding.btnConfirm.performClick()
        idleUntil("the dialog closed") { wallet.supportFragmentManager.fragments.none { it is MonthSignInRewardDialog } }
        wallet.mViewBinding.monthSignIn.performClick()
        idleUntil("the dialog again") { wallet.supportFragmentManager.fragments.any { it is MonthSignInRewardDialog } }
        val again = wallet.supportFragmentManager.fragments.filterIsInstance<MonthSignInRewardDialog>().single()
        assertEquals("You have 200 rewards ready to claim.", again.binding.tvContent.text.toString())
        again.binding.btnConfirm.performClick()
        // The server refuses a second claim in the same month.
        idleUntil("the refusal") { toast() == "This month's reward was already claimed" }
        // Clearing toasts means the next wait cannot match the earlier refusal.
        ShadowToast.reset()

        val second = openWallet().get()
        second.mViewBinding.monthSignIn.performClick()
        idleUntil("the second dialog") { second.supportFragmentManager.fragments.any { it is MonthSignInRewardDialog } }
        val other = second.supportFragmentManager.fragments.filterIsInstance<MonthSignInRewardDialog>().single()
        other.binding.btnConfirm.performClick()
        // A second wallet instance also gets the refusal, so the month limit comes from the server
        // rather than from the dialog.
        idleUntil("the refusal") { toast() == "This month's reward was already claimed" }
        assertEquals(100 + WalletRoutes.MONTH_SIGN_IN_REWARD, me.gold)
        // Only one coin record exists for the month sign-in, so neither refused claim added coins.
        assertTrue(me.coinRecords.single().reason == "Month sign-in")
    }
}
