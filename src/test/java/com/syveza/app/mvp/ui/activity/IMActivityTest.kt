/*
 * Drives the chat screen end to end against the test server and the in-memory IM cloud, with "Me"
 * logged in and "Peer" on the other side. logIn resets NimCloud and creates both users before each
 * test. openChat reaches IMActivity through its own start helper and returns only once the peer's
 * profile is shown. Messages from the peer are sent after login(peer), and login(me) follows
 * before the chat opens. Assertions read three places: the adapter's data, the NimCloud history of
 * each side, and the users' gold and diamonds on the server.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.cylatix.sweet.R
import com.syveza.app.im.custom.GiftAttachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import com.scwang.smart.refresh.layout.constant.RefreshState
import android.os.Looper
import java.io.File
import java.time.Duration
import server.AccountRoutes
import server.ChatRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils

class IMActivityTest : ServerTest() {
    private lateinit var me: SweetServer.User
    private lateinit var peer: SweetServer.User

    @Before
    fun logIn() {
        // Clears IM cloud state left by earlier tests, so histories start empty and unread counts
        // start at zero.
        NimCloud.reset()
        me = SweetServer.newUser().apply { nickname = "Me" }
        peer = SweetServer.newUser().apply { nickname = "Peer" }
        AccountRoutes.loginReply(peer)
        login(me)
    }

    private fun openChat(): IMActivity {
        // IMActivity.start needs an activity to launch from, so the intent it fires from this
        // blank caller is captured and then used to build the chat screen with the same extras.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        IMActivity.start(caller, peer.imUsername)
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(IMActivity::class.java, intent).setup().get()
        // "Peer" is the nickname set in logIn, so a matching title shows the peer's profile has
        // loaded before any test acts.
        idleUntil("the other user's name") { activity.viewBinding.tvTitle.text == "Peer" }
        return activity
    }

    /** Opens the gift panel, which loads the prices, the gifts and the wallet. */
    private fun openGiftPanel(activity: IMActivity): RecyclerView {
        activity.viewBinding.btnIMGift.performClick()
        val grid = activity.viewBinding.llGiftLayout.gvIM.getChildAt(0) as RecyclerView
        // Waits for three loads together: one grid item per entry of ChatRoutes.gifts, a non-empty
        // balance and priceInfo set. Tests that send gifts or hit the price gate rely on all
        // three.
        idleUntil("the gifts and prices") {
            grid.adapter!!.itemCount == ChatRoutes.gifts.size && activity.viewBinding.llGiftLayout.tvYueXiaBalance.text.isNotEmpty() &&
                activity.priceInfo != null
        }
        return grid
    }

    /**
     * Collects the text of every TextView under a view, depth first in child order, so a whole
     * list or dialog can be searched for a string. Views that are neither text nor groups give
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Types and taps send as a user would, without waiting for a result, so callers wait on the
     * list or the cloud.
     */
    private fun send(activity: IMActivity, text: String) {
        activity.viewBinding.editIMSend.setText(text)
        activity.viewBinding.iBtnSendMessage.performClick()
    }

    @Test
    fun sentTextShowsInTheListAndReachesThePeer() {
        me.gold = 100
        val activity = openChat()
        send(activity, "hello")
        idleUntil("the message in the list") { "hello" in texts(activity.viewBinding.rvIM) }
        idleUntil("the message at the peer") { NimCloud.history(peer.imUsername, me.imUsername).any { it.content == "hello" } }
        // The peer never opened the chat, so the one message counts as a single unread in the
        // peer's recent contact with me.
        assertEquals(1, NimCloud.recentContact(peer.imUsername, me.imUsername)!!.unreadCount)
        // Exactly one MESSAGE_PRICE is taken: for example, 90 would be left if the price were 10.
        assertEquals(100 - ChatRoutes.MESSAGE_PRICE, me.gold)
    }

    @Test
    fun sendGateBlocksSendingWithItsReason() {
        // Me's gold is never set here, and the send is expected to be refused as too costly.
        val activity = openChat()
        // Opening the panel first waits for priceInfo, so the gate is checked with the message
        // price known.
        openGiftPanel(activity)
        send(activity, "hello")
        idleUntil("the tip") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The tip is the latest dialog, and its text is gathered from its whole decor view. If no
        // line starts with the reason, the assert message prints every line found.
        val tip = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(tip.toString(), tip.any { it.startsWith("Not enough coins: a message costs") })
        assertTrue(activity.adapter.data.none { it.content == "hello" })
        assertTrue(NimCloud.history(peer.imUsername, me.imUsername).isEmpty())
    }

    @Test
    fun videoCallGateBlocksTheCallButton() {
        // The peer is charged for sending the call record, so it needs gold; me's gold is never
        // set.
        peer.gold = 100
        login(peer)
        // A custom attachment of type 2 whose data carries a call of type 1; the row lookup below
        // finds it by the same type 2.
        val record = GiftAttachment().apply {
            type = 2
            data = GiftAttachment.Data().apply { call = GiftAttachment.Call().apply { type = 1 } }
        }
        // The second argument, false, sends it as a new message rather than a resend.
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createCustomMessage(me.imUsername, SessionTypeEnum.P2P, record), false)
        idleUntil("the call record at me") { NimCloud.history(me.imUsername, peer.imUsername).isNotEmpty() }
        login(me)
        val activity = openChat()
        openGiftPanel(activity)
        activity.viewBinding.btnIMGift.performClick()
        var callButton: View? = null
        idleUntil("the call record in view") {
            val row = activity.adapter.data.indexOfFirst { (it.attachment as? GiftAttachment)?.type == 2 }
            // getViewByPosition gives null until that row is bound, so the wait keeps polling.
            callButton = if (row < 0) null else activity.adapter.getViewByPosition(activity.viewBinding.rvIM, row, app.cylatix.sweet.R.id.to)
            callButton != null
        }
        callButton!!.performClick()
        // Passes when nothing was started, or when the started activity is anything but
        // VideoCallActivity; a null component gives a null class name.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotEquals(VideoCallActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun giftTakesItsPriceFromTheBalance() {
        me.gold = 100
        val activity = openChat()
        val grid = openGiftPanel(activity)
        // Selects the grid item at position 1. The expected balance and the peer's diamonds both
        // use ChatRoutes.gifts[1].
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.viewBinding.llGiftLayout.btnSendGift.performClick()
        // For example, a gift worth 30 would leave 70 gold, both on screen and on the server.
        val left = 100 - ChatRoutes.gifts[1].value
        idleUntil("the balance after the gift") { activity.viewBinding.llGiftLayout.tvYueXiaBalance.text == left.toString() }
        assertEquals(left, me.gold)
        assertEquals(ChatRoutes.gifts[1].value, peer.diamond)
    }

    /** A history longer than a page: pulling the list, through the refresh layout's own autoRefresh, loads the older messages. */
    @Test
    fun pullingTheListLoadsTheOlderMessages() {
        // Enough gold for the peer to pay for 60 messages.
        peer.gold = 100_000
        login(peer)
        repeat(60) {
            NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "m$it"), false)
        }
        idleUntil("the history at me") { NimCloud.history(me.imUsername, peer.imUsername).size == 60 }
        login(me)
        val activity = openChat()
        // Lists, in adapter order, the contents that start with "m", dropping messages with no
        // content or other text.
        fun shown() = activity.adapter.data.mapNotNull { it.content?.takeIf { c -> c.startsWith("m") } }
        idleUntil("the newest page") { shown().size == activity.pageSize }
        // The newest page ends at m59, so a first entry of m10 means a page of 50 here. The ten
        // older messages need the refresh.
        assertEquals("m10", shown().first())
        // autoRefresh starts the pull as a drag would, so the activity's own refresh listener
        // loads the older page.
        activity.viewBinding.srlIM.autoRefresh()
        val end = System.currentTimeMillis() + 10_000
        // Steps the main looper 100 ms at a time for up to 10 seconds of wall time, stopping as
        // soon as all 60 are shown.
        while (shown().size < 60 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Older messages go in front, so the full history reads in sending order from m0 to m59.
        assertEquals((0 until 60).map { "m$it" }, shown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After two more seconds the state must be back to None, showing that the load ended the
        // refresh.
        assertEquals(RefreshState.None, activity.viewBinding.srlIM.state)
    }

    /** A resend that ends after the details screen cleared the history keeps the chat open and the list empty. */
    @Test
    fun resendEndingAfterTheHistoryWasClearedKeepsTheChatOpen() {
        val activity = openChat()
        send(activity, "hello")
        var resend: View? = null
        // With no gold the first send is refused, and its row shows the q8 view; the wait needs it
        // visible.
        idleUntil("the refused message's resend button") {
            val row = activity.adapter.data.indexOfFirst { it.content == "hello" }
            resend = if (row < 0) null else activity.adapter.getViewByPosition(activity.viewBinding.rvIM, row, R.id.q8)
            resend?.visibility == View.VISIBLE
        }
        // Gold is given only after the refusal, so the resend can pass the gate.
        me.gold = 100
        resend!!.performClick()
        // The clear result arrives while the resend is still pending, which is the order this test
        // covers.
        clearHistory(activity)
        idleUntil("the message at the peer") { NimCloud.history(peer.imUsername, me.imUsername).any { it.content == "hello" } }
        // The resent message reaches the peer, yet the cleared list must not show it again.
        assertTrue(activity.adapter.data.none { it.content == "hello" })
        assertTrue(!activity.isFinishing)
    }

    /** A translation that arrives after the details screen cleared the history keeps the chat open. */
    @Test
    fun translationEndingAfterTheHistoryWasClearedKeepsTheChatOpen() {
        peer.gold = 100
        login(peer)
        NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "hola"), false)
        idleUntil("the message at me") { NimCloud.history(me.imUsername, peer.imUsername).isNotEmpty() }
        login(me)
        val activity = openChat()
        var translate: View? = null
        idleUntil("the translate button") {
            val row = activity.adapter.data.indexOfFirst { it.content == "hola" }
            // The qa view of the peer's "hola" row. Clicking it starts a request whose reply comes
            // after the clear.
            translate = if (row < 0) null else activity.adapter.getViewByPosition(activity.viewBinding.rvIM, row, R.id.qa)
            translate != null
        }
        translate!!.performClick()
        clearHistory(activity)
        idleForRealTime(1000) // the translation's reply
        assertTrue(activity.adapter.data.none { it.content == "hola" } && !activity.isFinishing)
    }

    /** Opens the details screen and plays its answer after clearing the messages. */
    private fun clearHistory(activity: IMActivity) {
        activity.viewBinding.flMore.performClick()
        // flMore must open ImDetailsActivity for a result, checked by the assert below.
        val details = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImDetailsActivity::class.java.name, details.intent.component?.className)
        // Delivers RESULT_CLEAR with no data intent to the chat's result handling.
        shadowOf(activity).receiveResult(details.intent, ImDetailsActivity.RESULT_CLEAR, null)
    }

    /** Tapping a second voice clip while the first plays stops the first one. */
    @Test
    fun secondVoiceClipStopsTheFirst() {
        // Every source reports 60 seconds with no preparation delay, so a started clip is still
        // playing when the next tap comes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        peer.gold = 100
        login(peer)
        // One file in the cache directory backs both audio messages, each declared as 3000 ms
        // long.
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.aac").apply { writeBytes(ByteArray(16)) }
        repeat(2) {
            NIMClient.getService(MsgService::class.java).sendMessage(MessageBuilder.createAudioMessage(me.imUsername, SessionTypeEnum.P2P, clip, 3000), false)
        }
        idleUntil("the clips at me") { NimCloud.history(me.imUsername, peer.imUsername).size == 2 }
        login(me)
        val activity = openChat()
        // row gives the adapter index of the n-th audio message, or null while fewer are loaded.
        // view finds a child by id in that row, or null if the row is unbound.
        fun row(n: Int) = activity.adapter.data.withIndex().filter { it.value.attachment is AudioAttachment }.getOrNull(n)?.index
        fun view(n: Int, id: Int) = row(n)?.let { activity.adapter.getViewByPosition(activity.viewBinding.rvIM, it, id) }
        idleUntil("both clips in view") { view(1, R.id.tt) != null }
        for (n in 0..1) { // the first tap downloads a clip
            view(n, R.id.tt)!!.performClick()
            // A non-null path on the attachment marks that clip's download as done.
            idleUntil("clip $n downloaded") { (activity.adapter.data[row(n)!!].attachment as AudioAttachment).path != null }
        }
        // The players, not the rows: a late reply of the chat's user redraws the rows.
        view(0, R.id.tt)!!.performClick()
        idleUntil("the first clip playing") { activity.audioPlayer?.isPlaying == true }
        // Keeps the first player object, since audioPlayer is replaced for the next clip.
        val first = activity.audioPlayer!!
        view(1, R.id.tt)!!.performClick()
        // A different player instance playing shows the second clip started, and the first must
        // then have stopped.
        idleUntil("the second clip playing") { activity.audioPlayer !== first && activity.audioPlayer?.isPlaying == true }
        assertFalse(first.isPlaying)
    }
}
