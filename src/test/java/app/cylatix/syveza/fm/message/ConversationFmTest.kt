/*
 * Checks the Message tab's conversation list end to end. One user sends another a text over IM and
 * a third user streams. The recipient then opens MessageFm in a bare activity and waits for
 * ConversationFm to list five rows. Each row is scrolled into view to get its holder, checked for
 * what it shows, and tapped to see which screen it starts.
 */
package app.cylatix.syveza.fm.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.sweet.R
import app.cylatix.syveza.ui.LiveListUI
import app.cylatix.syveza.ui.ai.AIChatUI
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.ui.activity.IMActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AccountRoutes
import server.AiRoutes
import server.LiveRoutes
import server.SweetServer
import testing.ServerTest
import utils.SpUtils

/** The Messages page of the Message tab: its rows from the server and IM stand-ins, and where their taps lead. */
class ConversationFmTest : ServerTest() {

    private fun imLogin(user: SweetServer.User) {
        NIMClient.getService(AuthService::class.java).login(LoginInfo(user.imUsername, user.imToken)).setCallback(null)
        // Idling the main looper lets the login's callbacks run before the next IM call.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheRowsAndOpensWhatTheyShow() {
        // Two visitors give the list its viewed row with a dot.
        val me = SweetServer.newUser().also { it.nickname = "Alice"; it.visitorCount = 2 }
        SpUtils.put("login_user_token", Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(me))))
        val bob = SweetServer.newUser().also { it.nickname = "Bob"; it.gold = 100 }
        // Bob logs in to IM first so that the text below is sent from him to Alice.
        imLogin(bob)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "are you there"), false).setCallback(null)
        LiveRoutes.startStream(SweetServer.newUser().also { it.nickname = "Carol" })
        // Alice logs in last, so the list is built for her with Bob's text still unread.
        imLogin(me)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = MessageFm()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Lazy because ConversationFm is added to MessageFm only later. The wait below checks for
        // it before the && reaches list.
        val list by lazy { page.childFragmentManager.fragments.filterIsInstance<ConversationFm>().single().binding.recyclerView }
        idleUntil("the rows") { page.childFragmentManager.fragments.any { it is ConversationFm } && list.adapter?.itemCount == 5 }
        // Each position is scrolled to and the looper idled so that the list binds a holder for
        // it.
        val rows = (0 until 5).map { list.scrollToPosition(it); shadowOf(android.os.Looper.getMainLooper()).idle(); list.findViewHolderForAdapterPosition(it)!!.itemView }
        // two characters: the compact AI row; one stream: the live stack counting 1; the viewed row with its dot;
        // the conversation with its unread count
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.aqq).visibility)
        assertTrue("1" in shownTexts(rows[2]))
        assertEquals(View.VISIBLE, rows[3].findViewById<View>(R.id.r_).visibility)
        assertTrue(shownTexts(rows[4]).containsAll(listOf("Bob", "are you there", "1")))

        rows[0].performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(AIChatUI::class.java.name, chat.component?.className)
        // The AI row opens the chat for the first character, whose id is passed as a Long under
        // key_id.
        assertEquals(AiRoutes.characters[0].id, chat.getLongExtra("key_id", 0))
        rows[2].performClick()
        assertEquals(LiveListUI::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        rows[3].performClick()
        assertEquals("app.cylatix.syveza.ui.VisitListUI", shadowOf(activity).nextStartedActivity.component?.className)
        rows[4].performClick()
        val im = shadowOf(activity).nextStartedActivity
        assertEquals(IMActivity::class.java.name, im.component?.className)
    }
}
