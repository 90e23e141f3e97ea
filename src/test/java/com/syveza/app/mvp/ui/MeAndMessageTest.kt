/*
 * Covers the Me tab and its profile editor, and the Message tab with conversations, call records,
 * the VIP countdown, clearing unread, and a record page that is left early. login stores the app
 * session only. imLogin logs NIM in and drains the main looper. Tests that need a received message
 * have Bob send it while logged in as him, then log back in as me. host puts a fragment into a
 * plain AppCompatActivity, and the tests read shown texts from its decor view.
 */
package com.syveza.app.mvp.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cylatix.sweet.R
import app.cylatix.syveza.fm.message.MessageFm
import app.ui.binding.MainNavBinding
import com.base.common.util.event.Event
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.fragment.MessageRecordFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.MeRoutes
import server.SweetServer
import testing.ServerTest
import utils.SpUtils

/** The Me tab with the profile editor, and the Message tab with its call records, against the server stand-in. */
class MeAndMessageTest : ServerTest() {

    private fun login(nickname: String): SweetServer.User {
        val user = SweetServer.newUser().also { it.nickname = nickname }
        SpUtils.put("login_user_token", Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(user))))
        return user
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views exist when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun imLogin(user: SweetServer.User) {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(user.imUsername, user.imToken)).setCallback(null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun myTabShowsProfileAndCoins() {
        // Gold is set after login, and the tab still shows 120, so it reads the balance from the
        // server.
        val me = login("Alice").also { it.gold = 120 }
        val root = host(MyFragment()).window.decorView
        // The tab is expected to show the nickname, the account id and the coins.
        idleUntil("profile") { shownTexts(root).containsAll(listOf("Alice", me.id.toString(), "120")) }
    }

    @Test
    fun editSavesNickname() {
        val me = login("Alice")
        val activity = host(MyFragment())
        idleUntil("profile") { "Alice" in shownTexts(activity.window.decorView) }
        activity.findViewById<View>(R.id.my_edit).performClick()
        // my_edit starts EditInfoActivity, and the editor is built from that same intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(EditInfoActivity::class.java.name, intent.component?.className)
        val editor = Robolectric.buildActivity(EditInfoActivity::class.java, intent).setup().get()
        idleUntil("nickname") { editor.findViewById<TextView>(R.id.edit_nickname).text.toString() == "Alice" }
        editor.findViewById<TextView>(R.id.edit_nickname).text = "Bobby7"
        editor.findViewById<View>(R.id.dx).performClick()
        // Tapping dx saves. The wait needs the server's nickname changed and the editor finishing.
        idleUntil("saved") { me.nickname == "Bobby7" && editor.isFinishing }
    }

    /** With nothing awaiting review, the editor keeps the saved intro, and saving a new nickname leaves it. */
    @Test
    fun editKeepsTheSavedIntroWhenNothingAwaitsReview() {
        val me = login("Alice").also { it.intro = "Likes tea" }
        val editor = Robolectric.buildActivity(EditInfoActivity::class.java, Intent()).setup().get()
        val nickname = editor.findViewById<TextView>(R.id.edit_nickname)
        val about = editor.findViewById<TextView>(R.id.edit_about)
        idleUntil("profile") { nickname.text.toString() == "Alice" && about.text.toString() == "Likes tea" }
        // The review reply coming after the profile, as it does when it is the slower one.
        editor.presenter.requestReviewStatus()
        // Gives the review reply a second of real time to arrive and apply.
        idleForRealTime(1000)
        assertEquals(listOf("Alice", "Likes tea"), listOf(nickname.text.toString(), about.text.toString()))
        nickname.text = "Bobby7"
        editor.findViewById<View>(R.id.dx).performClick()
        idleUntil("saved") { me.nickname == "Bobby7" && editor.isFinishing }
        // The intro on the server is untouched by the nickname save.
        assertEquals("Likes tea", me.intro)
    }

    @Test
    fun tooShortNicknameIsRefused() {
        val me = login("Alice")
        val editor = Robolectric.buildActivity(EditInfoActivity::class.java, Intent()).setup().get()
        idleUntil("nickname") { editor.findViewById<TextView>(R.id.edit_nickname).text.toString() == "Alice" }
        // A one-character nickname is expected to be refused before any request.
        editor.findViewById<TextView>(R.id.edit_nickname).text = "B"
        editor.findViewById<View>(R.id.dx).performClick()
        // The refusal shows string a2d as a toast, and the server keeps "Alice".
        assertEquals(editor.getString(R.string.a2d), ShadowToast.getTextOfLatestToast())
        assertEquals("Alice", me.nickname)
    }

    @Test
    fun messageTabListsConversationAndCallRecords() {
        val me = login("Alice")
        val bob = SweetServer.newUser().also { it.nickname = "Bob"; it.gold = 100 }
        // A call record from Bob to me is added with 3, 65 and 0 as given. Its line is later
        // expected to read "01:05".
        MeRoutes.addCall(bob, me, 3, 65, 0)
        imLogin(bob)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "hello there"), false).setCallback(null)
        // NIM was logged in as Bob to send, so this returns to my account before the page loads.
        imLogin(me)
        val page = MessageFm()
        val activity = host(page)
        val root = activity.window.decorView
        // Bob's name, his message and an unread badge of 1.
        idleUntil("conversation") { shownTexts(root).containsAll(listOf("Bob", "hello there", "1")) }
        // tabCall switches to the call records.
        page.binding.tabCall.performClick()
        idleUntil("call record") { shownTexts(root).contains(activity.getString(R.string.a3a, "01:05")) }
    }

    @Test
    fun vipOfferCountsDownItsTenMinutesInAHalfHourTimeZone() {
        val zone = java.util.TimeZone.getDefault()
        // Asia/Kolkata is offset by half an hour from UTC, so minutes read from a local clock time
        // differ from the minutes left. Only a true countdown passes.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            login("Alice")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            MainNavBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).navMessage.performClick()
            var page: MessageFm? = null
            idleUntil("the VIP offer") {
                // Looks up MessageFm under tag "f3" once navMessage is tapped, and waits for its
                // countdown text.
                page = main.supportFragmentManager.findFragmentByTag("f3") as? MessageFm
                page?.binding?.tvVipTime?.text?.isNotEmpty() == true
            }
            // Minutes and seconds left ("10:00", or "09:59" once the clock has moved), not a clock time ("39:59").
            val first = page!!.binding.tvVipTime.text.toString()
            assertTrue(first, first == "10:00" || first.startsWith("09:5"))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            // A second later the text has changed and still starts with "09:5".
            assertTrue(page!!.binding.tvVipTime.text.toString().let { it != first && it.startsWith("09:5") })
        } finally {
            // Restores the default zone, so later tests do not run in Kolkata time.
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** Bob, another user, sends me "hi"; then I am logged in to the IM again. */
    private fun bobSaysHi(me: SweetServer.User): SweetServer.User {
        // Leaves NIM logged in as me, with one unread "hi" from Bob.
        val bob = SweetServer.newUser().also { it.nickname = "Bob"; it.gold = 100 }
        imLogin(bob)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "hi"), false).setCallback(null)
        imLogin(me)
        return bob
    }

    @Test
    fun clearUnreadFromTheMenu() {
        val me = login("Alice")
        bobSaysHi(me)
        val page = MessageFm()
        val root = host(page).window.decorView
        idleUntil("unread badge") { shownTexts(root).containsAll(listOf("hi", "1")) }
        // The clear button opens a popup. ef in that popup, then a_b in the dialog that follows,
        // are tapped in that order.
        page.binding.flMessageClear.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.ef).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.a_b).performClick()
        // The conversation stays on screen, but its unread badge of 1 is gone.
        idleUntil("badge cleared") { "hi" in shownTexts(root) && "1" !in shownTexts(root) }
    }

    /** The message record page, left before its lists come back, neither fails on them nor hears a conversation deleted. */
    @Test
    fun messageRecordPageLeftBeforeItsListsNeitherFailsNorHearsADeletedConversation() {
        val me = login("Alice")
        val bob = bobSaysHi(me)
        val page = MessageRecordFragment()
        // The fragment is added and removed at once, so its requests return only after it is gone.
        host(page).supportFragmentManager.beginTransaction().remove(page).commitNow()
        // A second of real time lets those late replies arrive without a screen to land on.
        idleForRealTime(1000)

        val events = mutableListOf<String>()
        val receiver: (Event<*>) -> Unit = { events += it.code }
        // The receiver is registered only after the page was removed, so it records only what
        // follows.
        EventBus.register(receiver)
        // Deleting Bob's conversation locally and remotely must post no event from the removed
        // page.
        NIMClient.getService(MsgService::class.java).deleteRecentContact(bob.imUsername, SessionTypeEnum.P2P, DeleteTypeEnum.LOCAL_AND_REMOTE, true)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Unregistering before the assertion keeps this receiver from outliving the test.
        EventBus.unregister(receiver)
        assertEquals(emptyList<String>(), events)
    }
}
