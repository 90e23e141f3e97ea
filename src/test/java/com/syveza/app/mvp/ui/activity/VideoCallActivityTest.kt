/*
 * Drives the call and match screens end to end under Robolectric against the local server. JUnit
 * runs ServerTest's startServer before logIn, so every test starts on a freshly reset server with
 * "Me" logged in, while the peer "Alice" acts only through HTTP requests made by asPeer or asUser.
 * Tests wait with idleUntil for the page in front, found by page, to change. They then check the
 * outcome in server state such as CallRoutes.calls, users' gold and followingIds, in room members
 * and streams from ZegoCloud, and in IM history from NimCloud. A started Intent is consumed by
 * nextStartedActivity, so each screen is built once, right after the screen that starts it.
 */
package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.cylatix.sweet.R
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.fm.MatchFm
import app.cylatix.syveza.pay.RechargeDialog
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.ui.fragment.FakeVideoCallFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoCallIngFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import im.zego.zegoexpress.ZegoCloud
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import server.AccountRoutes
import server.CallRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils
import java.net.HttpURLConnection
import java.net.URL

/** Calls between the user and another (the peer, played through the server, IM and RTC stand-ins). */
class VideoCallActivityTest : ServerTest() {
    /**
     * Both users are made fresh in logIn for each test; tests set their gold directly and read it
     * back after server calls to see what was charged.
     */
    private lateinit var me: SweetServer.User
    private lateinit var peer: SweetServer.User

    @Before
    fun logIn() {
        // Every clip handed to MediaPlayer reports a duration of Int.MAX_VALUE ms and a zero
        // preparation delay, so it is ready at once and never reaches its end during a test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, 0) }
        // Granted before any screen starts, so call screens do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // Room members, streams, IM history and the engine are static and outlive a test, so each
        // is cleared here before this test's users are made.
        NimCloud.reset()
        ZegoCloud.reset()
        ZegoExpressEngine.destroyEngine()
        // An even id: the server's config gives this user the Match tab's MatchFm.
        me = SweetServer.newUser().let { if (it.id % 2 == 0L) it else SweetServer.newUser() }.apply { nickname = "Me"; region = "BRA" }
        peer = SweetServer.newUser().apply { nickname = "Alice"; region = "BRA" }
        // Stores the saved login in the shape of a successful server reply, as ServerTest.login
        // does, but the IM login below is started with no callback and is not waited for;
        // launcherWithASavedLogin idles the looper before logging it out.
        SpUtils.put(SessionManager.LOGIN_KEY, Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(me))))
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
    }

    /** The peer's device calls the server: the reply's code. */
    private fun asPeer(path: String, vararg params: Pair<String, Any>): Int = asUser(peer, path, *params)

    private fun asUser(user: SweetServer.User, path: String, vararg params: Pair<String, Any>): Int {
        val c = URL(api.AppUrls.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", SweetServer.issueToken(user))
        c.outputStream.use { out -> out.write(params.joinToString("&") { "${it.first}=${it.second}" }.toByteArray()) }
        return Gson().fromJson(c.inputStream.reader().readText(), Map::class.java)["code"].toString().toDouble().toInt()
    }

    /**
     * The page in front is the last resumed fragment placed in a container. Dialog fragments shown
     * with show() have id 0, so a RechargeDialog or CommonDialog is never returned, and replaced
     * pages that are not resumed are skipped.
     */
    private fun page(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.id != 0 && it.isResumed }

    /** The confirm dialog of the page opens and its button of [which] is tapped. */
    private fun confirm(page: Fragment, which: Int) {
        // Dialogs appear asynchronously, so this waits until a CommonDialog among the page's child
        // fragments is showing. The last one is taken, and its dialog must be an AlertDialog so
        // that getButton can find the button by its DialogInterface constant.
        idleUntil("confirm dialog") { page.childFragmentManager.fragments.any { it is CommonDialog && it.dialog?.isShowing == true } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<CommonDialog>().last().dialog as AlertDialog
        dialog.getButton(which).performClick()
    }

    /**
     * peekNextStartedActivity leaves the intent in place while waiting; nextStartedActivity then
     * consumes it, and the call screen is built from that intent so it gets the extras the host
     * sent.
     */
    private fun incoming(host: Activity): VideoCallActivity {
        idleUntil("the incoming call") { shadowOf(host).peekNextStartedActivity()?.component?.className == VideoCallActivity::class.java.name }
        return Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Depth-first search for the first shown btnCall. A view that is not shown returns null at
     * once, so hidden cards and their children are never searched.
     */
    private fun callButton(view: View): View? = when {
        !view.isShown -> null
        view.id == R.id.btnCall -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { callButton(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Collects the texts of shown TextViews in layout order; EditText and Button are TextViews
     * too, so their texts are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Fetches the user's call records with an empty POST and returns the raw JSON, which tests
     * search for substrings instead of parsing.
     */
    private fun records(user: SweetServer.User): String {
        val c = URL(api.AppUrls.baseUrl + "api/call/records").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("token", SweetServer.issueToken(user))
        return c.inputStream.reader().readText()
    }

    /**
     * Covers the whole outgoing path: the home card's call button, ringing with the price, the
     * peer's pickup over HTTP, both sides in the RTC room, a text message, hanging up, and the
     * call listed on the Calls page.
     */
    @Test
    fun callFromAHomeCardRingsConnectsAndChargesTheMinute() {
        me.gold = 200
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("Alice's card") { callButton(main.window.decorView) != null }
        callButton(main.window.decorView)!!.performClick()
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil("ringing with the price") { (page(call) as? VideoCallFragment)?.view?.findViewById<android.widget.TextView>(R.id.abs)?.text == "60 coins/min" }
        assertEquals("Alice", page(call)!!.requireView().findViewById<android.widget.TextView>(R.id.abo).text)

        // keys.single() fails unless the dial made exactly one call on the server.
        assertEquals(200, asPeer("api/call/pickUp", "callId" to CallRoutes.calls.keys.single()))
        idleUntil("the call") { page(call) is VideoCallingFragment }
        val room = CallRoutes.calls.values.single().roomId
        idleUntil("in the room") { ZegoCloud.member(room, me.imUsername) != null }
        // The peer joins and publishes only after Me is in the room. Its stream id is
        // "<room>_<peer id>", so room "r1" and peer 7 give "r1_7", and the wait checks that Me's
        // engine plays exactly that id.
        ZegoCloud.join(room, peer.imUsername)
        ZegoCloud.publish(room, peer.imUsername, "${room}_${peer.id}")
        idleUntil("the peer's stream plays") { "${room}_${peer.id}" in ZegoExpressEngine.getEngine()!!.playingStreams }

        val calling = page(call)!!
        // Text typed in the call and sent with nd must reach the peer's room member as a command
        // list holding only "hello".
        calling.requireView().findViewById<android.widget.EditText>(R.id.editVideoCallMsg).setText("hello")
        calling.requireView().findViewById<View>(R.id.nd).performClick()
        idleUntil("the text at the peer") { ZegoCloud.member(room, peer.imUsername)!!.commands == listOf("hello") }

        // Hanging up goes through the confirm dialog's positive button, after which the call
        // screen finishes.
        calling.requireView().findViewById<View>(R.id.btn_stop).performClick()
        confirm(calling, DialogInterface.BUTTON_POSITIVE)
        idleUntil("the call ends") { call.isFinishing }
        // One minute is charged at the 60 coins per minute shown while ringing: 200 - 60 = 140
        // left.
        assertEquals(200 - 60L, me.gold)
        // The records are checked as raw JSON text, so the pair must appear exactly as "status":3
        // with no spaces.
        assertTrue(records(peer).contains("\"status\":3"))
        // The Message tab is reached through the main screen's nav binding bound to the content
        // root; the fragment is found by its tag f3 once resumed and kept through also.
        app.ui.binding.MainNavBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).navMessage.performClick()
        lateinit var messages: app.cylatix.syveza.fm.message.MessageFm
        idleUntil("the Message tab") { (main.supportFragmentManager.findFragmentByTag("f3") as? app.cylatix.syveza.fm.message.MessageFm)?.also { messages = it }?.isResumed == true }
        messages.binding.tabCall.performClick()
        // The prefix "Call duration 00:0" matches only a duration whose text starts with 00:0.
        idleUntil("the call on my Calls page") { texts(main.window.decorView).any { it.startsWith("Call duration 00:0") } }
    }

    /**
     * The peer dials Me; the call screen starts over the main screen and shows f5 while ringing,
     * and tapping fk followed by the confirm's negative button ends the call on the server.
     */
    @Test
    fun incomingCallOpensOverTheMainScreenAndRefusalEndsIt() {
        // The dialling side needs coins: with none, a dial returns NO_GOLD, as
        // freeCallCostsNothing shows.
        peer.gold = 100
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(200, asPeer("api/call/dial", "userId" to me.id))
        val call = incoming(main)
        idleUntil("ringing") { page(call) is VideoCallFragment }
        val ringing = page(call)!!
        assertEquals(View.VISIBLE, ringing.requireView().findViewById<View>(R.id.f5).visibility)
        ringing.requireView().findViewById<View>(R.id.fk).performClick()
        confirm(ringing, DialogInterface.BUTTON_NEGATIVE)
        idleUntil("the call ends") { call.isFinishing }
        assertEquals(CallRoutes.ENDED, CallRoutes.calls.values.single().status)
    }

    /** The peer dials me and I accept over the main screen: the call, connected. */
    private fun acceptedCall(): VideoCallActivity {
        peer.gold = 100
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dial's reply code is not checked here; a failed dial surfaces as the wait in
        // incoming timing out.
        asPeer("api/call/dial", "userId" to me.id)
        val call = incoming(main)
        idleUntil("ringing") { page(call) is VideoCallFragment }
        // Tapping f5 on the ringing page accepts and moves the screen to the live call page.
        page(call)!!.requireView().findViewById<View>(R.id.f5).performClick()
        idleUntil("the call") { page(call) is VideoCallingFragment }
        return call
    }

    @Test
    fun acceptingAnIncomingCallOpensTheCall() {
        acceptedCall()
        // Accepting from the app moves the server's call to CONNECTED.
        assertEquals(CallRoutes.CONNECTED, CallRoutes.calls.values.single().status)
    }

    /** The peer dials me with a recorded video, and I accept. */
    private fun acceptedRecordedCall(): VideoCallActivity {
        // With a recorded video set for the peer, the ringing page is FakeVideoCallFragment and
        // the accepted call is FakeVideoCallIngFragment in place of the live pages.
        CallRoutes.recordedVideos[peer.id] = "file:///android_asset/intro.mp4"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        asPeer("api/call/dial", "userId" to me.id)
        val call = incoming(main)
        idleUntil("ringing") { page(call) is FakeVideoCallFragment }
        page(call)!!.requireView().findViewById<View>(R.id.f5).performClick()
        idleUntil("the recorded call") { page(call) is FakeVideoCallIngFragment }
        return call
    }

    @Test
    fun recordedVideoCallPlaysItsVideoSellsAndEndsInTheChat() {
        val call = acceptedRecordedCall()
        val playing = page(call)!!
        val player = playing.requireView().findViewById<androidx.media3.ui.PlayerView>(R.id.xx).player!!
        assertEquals("file:///android_asset/intro.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Each of these buttons must open a RechargeDialog. dismissNow removes it at once, so the
        // next pass waits for a dialog opened by the next button instead of finding this one.
        for (id in listOf(R.id.f6, R.id.f7, R.id.f_, R.id.btn_gift, R.id.fg, R.id.f9)) {
            playing.requireView().findViewById<View>(id).performClick()
            idleUntil("recharge dialog") { playing.childFragmentManager.fragments.any { it is RechargeDialog } }
            playing.childFragmentManager.fragments.filterIsInstance<RechargeDialog>().forEach { it.dismissNow() }
        }
        playing.requireView().findViewById<View>(R.id.btn_stop).performClick()
        confirm(playing, DialogInterface.BUTTON_POSITIVE)
        idleUntil("the end page") { page(call) is FakeVideoEndFragment }
        val end = page(call)!!
        // The end page opens its own RechargeDialog; it is waited for so that fb is tapped with
        // the dialog present.
        idleUntil("its recharge dialog") { end.childFragmentManager.fragments.any { it is RechargeDialog } }
        end.requireView().findViewById<View>(R.id.fb).performClick()
        // Tapping fb starts IMActivity and finishes the call screen.
        val chat = shadowOf(call).nextStartedActivity
        assertEquals(IMActivity::class.java.name, chat.component!!.className)
        assertTrue(call.isFinishing)
    }

    /** The peer's gift shows its banner in the recorded call, which I end before the banner goes. */
    @Test
    fun aRecordedCallEndedUnderAGiftBannerEndsCleanly() {
        peer.gold = 100
        // Exceptions reaching this thread's uncaught handler are collected instead of ending the
        // run. The old handler is put back in finally even when a wait fails, and the list is
        // checked only after that.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val call = acceptedRecordedCall()
            val playing = page(call)!!
            // The peer sends gift 1 once over HTTP; its banner is the single child that appears in
            // aqh.
            assertEquals(200, asPeer("api/call/gift", "callId" to CallRoutes.calls.keys.single(), "giftId" to 1, "num" to 1))
            idleUntil("the gift's banner") { playing.requireView().findViewById<ViewGroup>(R.id.aqh).childCount == 1 }
            playing.requireView().findViewById<View>(R.id.btn_stop).performClick()
            confirm(playing, DialogInterface.BUTTON_POSITIVE)
            idleUntil("the end page") { page(call) is FakeVideoEndFragment }
            // 3.5 s of real time lets work posted by the banner run after the end page is in
            // front, so a crash from it would be collected.
            idleForRealTime(3500)
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The end page of a recorded call that I dialled: its button opens the chat with the one I called. */
    @Test
    fun recordedCallEndPageOfTheCallerOpensTheChatWithTheCallee() {
        // The bean is built by turning a map into JSON and parsing it with Gson, so it carries the
        // fields as the app would parse them from a reply; Me is the caller and the peer the
        // callee.
        val dial = Gson().fromJson(Gson().toJson(mapOf("data" to mapOf(
            "call" to mapOf("id" to 1, "fromUserId" to me.id, "toUserId" to peer.id), "fromUser" to me.toMap(), "toUser" to peer.toMap()
        ))), CallDialBean::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val end = FakeVideoEndFragment().apply { arguments = bundleOf("callDialBean" to dial, "callBean" to CallBean()) }
        // commitNow creates the view before fb is looked up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, end).commitNow()
        end.requireView().findViewById<View>(R.id.fb).performClick()
        // The extra must name the callee, not the caller.
        assertEquals(peer.imUsername, shadowOf(host).nextStartedActivity.getStringExtra("imUsername"))
    }

    /** A call picked up again after 5 minutes: its time counts on from them, once a second, after the network comes back too. */
    @Test
    fun aResumedCallCountsOnFromItsTimeOnceASecond() {
        val room = "room9"
        // A duration of 300 is 5 minutes, so the first tick shows 05:01; the RTC token is issued
        // for Me and room9.
        val bean = Gson().fromJson(Gson().toJson(mapOf("data" to mapOf(
            "call" to mapOf("id" to 9, "roomId" to room, "fromUserId" to peer.id, "toUserId" to me.id, "duration" to 300),
            "token" to SweetServer.issueRtcToken(me, room), "fromUser" to peer.toMap(), "toUser" to me.toMap()
        ))), CallPickUpBean::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calling = VideoCallingFragment().apply { arguments = bundleOf("CallPickUpBean" to bean) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, calling).commitNow()
        // Reads the time shown in abc anew each time it is called.
        val time = { calling.requireView().findViewById<TextView>(R.id.abc).text.toString() }
        idleUntil("the time counting on") { time() == "05:01" }
        // The reconnect must not start a second count. Three seconds after 05:01 show about 05:04,
        // and the string compare with "05:05" works because both are fixed-width mm:ss starting
        // "05:0"; a doubled count would pass 05:05.
        ZegoCloud.reconnect(room)
        idleForRealTime(3000)
        // The failure message is the time text itself.
        assertTrue(time(), time() <= "05:05")
    }

    @Test
    fun callWithoutCoinsOpensRecharge() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This test gives Me no coins, so the call screen opens recharge instead of dialling, and
        // the server records no call.
        VideoCallActivity.start(host, peer.id, null, VideoCallActivity.TYPE_VIDEO)
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil("recharge dialog") { call.supportFragmentManager.fragments.any { it is RechargeDialog } }
        assertTrue(CallRoutes.calls.isEmpty())
    }

    /** The Match tab of the main screen, once its price shows. */
    private fun matchTab(main: MainActivity): MatchFm {
        app.ui.binding.MainNavBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).navMatch.performClick()
        lateinit var match: MatchFm
        // The tab counts as ready once its price reads 20; the fragment is found by its tag f1 and
        // kept through also.
        idleUntil("match page") { (main.supportFragmentManager.findFragmentByTag("f1") as? MatchFm)?.also { match = it }?.binding?.tvMatchPrice?.text?.toString() == "20" }
        return match
    }

    /** Match tapped on a new main screen and picked up by the peer: the match call, connected. */
    private fun matchCall(): ActivityController<MatchActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        matchTab(main).binding.btnMatch.performClick()
        // The peer can pick up only once the server holds Me's match request.
        idleUntil("match request") { server.HomeRoutes.matchRequests[me.id] != null }
        assertEquals(200, asPeer("api/match/pickUp", "userId" to me.id))
        idleUntil("the match call") { shadowOf(main).peekNextStartedActivity()?.component?.className == MatchActivity::class.java.name }
        val call = Robolectric.buildActivity(MatchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idleUntil("the call") { page(call.get()) is VideoCallingFragment }
        return call
    }

    @Test
    fun matchPickedUpByTheOtherSideOpensTheMatchCall() {
        me.gold = 100
        matchCall()
        // The match price shown on the tab, 20, is charged once: 100 - 20 = 80.
        assertEquals(100 - 20L, me.gold)
    }

    @Test
    fun aMatchPickedUpAfterGoingBackToTheMatchPageOpensOneMatchCall() {
        me.gold = 100
        val match = MatchFm()
        // backToPage gives the MatchFm a second view while keeping the instance, so binding here
        // belongs to the new view.
        val host = testing.backToPage(match)
        idleUntil("match prices") { match.binding.tvMatchPrice.text.toString() == "20" }
        match.binding.btnMatch.performClick()
        idleUntil("match request") { server.HomeRoutes.matchRequests[me.id] != null }
        assertEquals(200, asPeer("api/match/pickUp", "userId" to me.id))
        idleUntil("the match call") { shadowOf(host).peekNextStartedActivity() != null }
        // Drains every started intent until none is left; the list must hold exactly one
        // MatchActivity, so a second start for the same pickup fails the test.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(MatchActivity::class.java.name), started)
    }

    @Test
    fun anEndedMatchCallDoesNotOpenAgainOnANewMainScreen() {
        me.gold = 100
        // Pausing, stopping and destroying the match call's activity must end the call on the
        // server.
        matchCall().pause().stop().destroy()
        idleUntil("the call ends") { CallRoutes.calls.values.single().status == CallRoutes.ENDED }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        matchTab(main)
        // After the new main screen shows its Match tab, no screen may have been started, so the
        // ended call does not reopen.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun matchAfterARefusalForCoinsSearchesOnceCoinsAreThere() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val match = matchTab(main)
        match.binding.btnMatch.performClick()
        // The first tap has no coins and opens a RechargeDialog, which is left open.
        idleUntil("recharge dialog") { match.childFragmentManager.fragments.any { it is RechargeDialog } }
        me.gold = 100
        // Moves the main looper's clock on by one second before the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        match.binding.btnMatch.performClick()
        idleUntil("the search") { match.childFragmentManager.fragments.any { it is app.cylatix.syveza.dialog.StopMatchFm } }
        // The second tap starts the search and adds no second RechargeDialog, so the count stays
        // at 1.
        assertEquals(1, match.childFragmentManager.fragments.count { it is RechargeDialog })
    }

    /** A saved login with the IM logged out, as after the app starts again: the launcher logs it in. */
    @Test
    fun launcherWithASavedLoginLogsTheImInForChatAndCalls() {
        me.gold = 100
        peer.gold = 100
        // Runs the IM login started in logIn to its end before logging the IM out, so the launcher
        // meets a logged-out IM.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        NIMClient.getService(AuthService::class.java).logout()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idleUntil("the main screen") { welcome.isFinishing }
        // The main screen is built from the intent the launcher started. A dial must then reach it
        // as an incoming call, and a chat message must reach the peer's IM history.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        assertEquals(200, asPeer("api/call/dial", "userId" to me.id))
        incoming(main)
        IMActivity.start(main, peer.imUsername)
        val chat = Robolectric.buildActivity(IMActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        chat.viewBinding.editIMSend.setText("hello")
        chat.viewBinding.iBtnSendMessage.performClick()
        idleUntil("the message at the peer") { NimCloud.history(peer.imUsername, me.imUsername).any { it.content == "hello" } }
    }

    @Test
    fun giftsInACallArePaidAskedForAndRefusedWithoutCoinsAndThePeerFollowed() {
        val call = acceptedCall()
        val calling = page(call)!!
        val bar = calling.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGift)
        // Tapping the first gift in rvGift opens recharge while Me has no coins set.
        idleUntil("the gift bar") { bar.childCount > 0 }
        bar.getChildAt(0).performClick()
        idleUntil("recharge dialog") { calling.childFragmentManager.fragments.any { it is RechargeDialog } }

        // With 20 coins, accepting the peer's ask for gift 2 through a_4 pays for it: the banner
        // shows, 20 - 10 = 10 coins are left and the ask panel hides.
        me.gold = 20
        val callId = CallRoutes.calls.keys.single()
        assertEquals(200, asPeer("api/call/askGift", "callId" to callId, "giftId" to 2))
        val ask = calling.requireView().findViewById<View>(R.id.clAskForGift)
        idleUntil("the peer's request") { ask.visibility == View.VISIBLE }
        calling.requireView().findViewById<View>(R.id.a_4).performClick()
        idleUntil("the gift's banner") { calling.requireView().findViewById<ViewGroup>(R.id.aqh).childCount == 1 }
        assertEquals(10L, me.gold)
        assertEquals(View.GONE, ask.visibility)

        // Following hides btnFollow and adds the peer to Me's followingIds.
        val follow = calling.requireView().findViewById<View>(R.id.btnFollow)
        follow.performClick()
        idleUntil("followed") { follow.visibility == View.GONE }
        assertTrue(peer.id in me.followingIds)
    }

    @Test
    fun freeCallCostsNothingAndABusyUserCannotBeCalled() {
        // A free call count of 1 for the peer gives the dialled call a freeDuration of 60,
        // although the peer's coins are never set.
        CallRoutes.freeCalls[peer.id] = 1
        assertEquals(200, asPeer("api/call/dial", "userId" to me.id))
        val callId = CallRoutes.calls.keys.single()
        assertEquals(60L, CallRoutes.calls[callId]!!.freeDuration)
        val third = SweetServer.newUser().apply { gold = 1000 }
        // While Me is in a call, a third user with 1000 coins gets BUSY.
        assertEquals(CallRoutes.BUSY, asUser(third, "api/call/dial", "userId" to me.id))
        assertEquals(200, asUser(me, "api/call/pickUp", "callId" to callId))
        assertEquals(200, asPeer("api/call/hangUp", "callId" to callId))
        // The free call leaves the peer at 0 coins; with it used up, the next dial returns
        // NO_GOLD.
        assertEquals(0L, peer.gold)
        assertEquals(SweetServer.NO_GOLD, asPeer("api/call/dial", "userId" to me.id))
    }
}
