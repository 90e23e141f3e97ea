/*
 * Drives the AI chat screen and the character page through SweetServer's AiRoutes, with every
 * screen built by Robolectric. login stores a login reply and logs NIM in so the character's
 * replies can reach the app. openChat opens the chat through AppNavigator and waits for the card.
 * send and sendAndWaitForReply type and tap send, then poll both the server history and the views
 * the user sees. The tests cover the free-message tip and blank input, the charge once the free
 * messages run out, the recharge dialog, the way to the character page and back, and a page tap
 * that starts nothing.
 */
package app.cylatix.syveza.ui.ai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cylatix.sweet.R
import app.cylatix.syveza.pay.RechargeDialog
import app.cylatix.syveza.util.AppNavigator
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AccountRoutes
import server.AiRoutes
import server.SweetServer
import testing.ServerTest
import utils.SpUtils
import java.time.Duration

/** The AI chat and the character's page, against the server stand-in (the replies come by push). */
class AIChatUITest : ServerTest() {

    /**
     * Stores the reply as the JSON "login_user_token" holds, code 200 around
     * AccountRoutes.loginReply, then logs NIM in with the user's IM credentials. Draining the main
     * looper runs the login's posted work before any screen opens.
     */
    private fun login(gold: Long): SweetServer.User {
        val me = SweetServer.newUser().also { it.nickname = "Alice"; it.gold = gold }
        SpUtils.put("login_user_token", Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(me))))
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
        shadowOf(Looper.getMainLooper()).idle()
        return me
    }

    /** The screen AppNavigator opens from a host activity. */
    private inline fun <reified T : Activity> opened(from: Activity, open: () -> Unit): T {
        // Checks that the host's next started activity is T, then builds T from that same intent,
        // so the extras AppNavigator put there reach the new screen.
        open()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun openChat(id: Long): AIChatUI {
        // A bare Activity is enough as host, since only the intent it starts is used.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = opened<AIChatUI>(host) { AppNavigator.openChat(host, id) }
        // The tests always open characters[0], whose card title is expected to read "Luna".
        idleUntil("the card") { chat.mViewBinding.tvTitle.text.toString() == "Luna" }
        return chat
    }

    /**
     * Walks the tree depth first and keeps the text of shown TextViews. isShown also checks
     * ancestors, so TextViews inside a hidden group drop out too.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun send(chat: AIChatUI, text: String) {
        // Moves the main looper's clock a second ahead before typing, then sets the text and taps
        // send without waiting for any result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.mViewBinding.etContent.setText(text)
        chat.mViewBinding.btnSend.performClick()
    }

    private fun sendAndWaitForReply(chat: AIChatUI, me: SweetServer.User, text: String) {
        // One exchange adds two entries to the server history, the message and the reply, so a
        // history of 4 must reach 6.
        val before = AiRoutes.history(me, AiRoutes.characters[0]).size
        send(chat, text)
        idleUntil("the reply to $text") {
            // The wait also requires that the text has left etContent, so the next send starts
            // from an empty box.
            AiRoutes.history(me, AiRoutes.characters[0]).size == before + 2 && text !in texts(chat.mViewBinding.etContent)
        }
        // The newest history entry is taken as the reply, and the wait holds until the list shows
        // it.
        val reply = AiRoutes.history(me, AiRoutes.characters[0]).last().content
        idleUntil("the reply shown") { reply in texts(chat.mViewBinding.recyclerView) }
    }

    @Test
    fun sendShowsTheMessageThenTheCharactersReplyAndResetEmptiesIt() {
        val me = login(0)
        val luna = AiRoutes.characters[0]
        val chat = openChat(luna.id)
        // A fresh account with 0 gold starts with three free messages in the tip.
        assertEquals("You have 3 free messages left", chat.mViewBinding.tvTip.text.toString())

        // Whitespace-only input: after a second the server history is still empty, so nothing was
        // sent.
        send(chat, "   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(AiRoutes.history(me, luna).isEmpty())

        send(chat, "hello")
        idleUntil("my message") { "hello" in texts(chat.mViewBinding.recyclerView) }
        // The reply greets the account by its nickname, Alice, and names the character.
        idleUntil("the reply") { texts(chat.mViewBinding.recyclerView).any { it.startsWith("Hello, Alice! I'm Luna") } }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.mViewBinding.ivReset.performClick()
        // Taps a_b in the dialog that ivReset opened. The test then waits for the server history
        // to empty.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.a_b).performClick()
        idleUntil("history reset") { AiRoutes.history(me, luna).isEmpty() }
        // The sent message also leaves the list on screen, not only the server.
        assertFalse("hello" in texts(chat.mViewBinding.recyclerView))
    }

    @Test
    fun afterTheFreeMessagesEachCostsThePriceAndAnEmptyWalletOpensRecharge() {
        // 10 gold pays exactly one message at 10 coins. If FREE_MESSAGES is 3, the fourth message
        // spends it, leaving 0 gold and a single coin record of -10.
        val me = login(10)
        val chat = openChat(AiRoutes.characters[0].id)
        repeat(AiRoutes.FREE_MESSAGES + 1) { sendAndWaitForReply(chat, me, "message $it") }
        assertEquals(0L, me.gold)
        assertEquals(-10L, me.coinRecords.single().amount)

        // With 0 gold and no free messages left, the next send opens RechargeDialog instead of
        // reaching the server.
        send(chat, "one more")
        idleUntil("the recharge dialog") { chat.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // The history stays at two entries per paid or free exchange, 8 when FREE_MESSAGES is 3,
        // so the unpaid message was never stored.
        assertEquals(2 * (AiRoutes.FREE_MESSAGES + 1), AiRoutes.history(me, AiRoutes.characters[0]).size)
    }

    @Test
    fun theCardOpensTheCharactersPageWhoseChatButtonOpensTheChat() {
        val me = login(0)
        val luna = AiRoutes.characters[0]
        val chat = openChat(luna.id)
        sendAndWaitForReply(chat, me, "hi")
        // Adapter position 0 holds the card, ahead of the history. Its p1 view is what opens
        // AIDetailUI.
        val card = chat.mViewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val detail = opened<AIDetailUI>(chat) { card.findViewById<View>(R.id.p1).performClick() }
        idleUntil("the page") { detail.mViewBinding.tvName.text.toString() == "Luna" }
        assertEquals("24", detail.mViewBinding.tvSex.text.toString())
        // The price is shown per message in coins.
        assertEquals("10 coins/message", detail.mViewBinding.tvPrice.text.toString())
        assertEquals(luna.personality, detail.mViewBinding.tvPersonality.text.toString())
        assertEquals(luna.scenario, detail.mViewBinding.tvScenario.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.mViewBinding.btnChat.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(AIChatUI::class.java.name, next.component?.className)
        // The chat button passes the character id under "key_id" and finishes the page it leaves.
        assertEquals(luna.id, next.getLongExtra("key_id", 0))
        assertTrue(detail.isFinishing)
        // the chat opened again shows its history once, not the last reply again
        val again = Robolectric.buildActivity(AIChatUI::class.java, next).setup().get()
        // 3 items: the card, the "hi" and its reply.
        idleUntil("the history") { again.mViewBinding.recyclerView.adapter!!.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second later the count is still 3.
        assertEquals(3, again.mViewBinding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aPageWithoutAnExampleImageIgnoresTheTapOnIt() {
        login(0)
        // The character is added to AiRoutes with the arguments as given, and gets its own id.
        val mira = AiRoutes.addCharacter("Mira", "F", 30, "a painter", "I paint.", "Mira paints.", "Calm", "A studio.", 10, true)
        // Builds the page straight from an intent carrying "key_id", without AppNavigator.
        val detail = Robolectric.buildActivity(AIDetailUI::class.java, Intent().putExtra("key_id", mira.id)).setup().get()
        idleUntil("the page") { detail.mViewBinding.tvName.text.toString() == "Mira" }
        detail.mViewBinding.ivExample.performClick()
        // A null next activity means the tap on ivExample started no screen.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }
}
