/*
 * Tests the live list and live rooms through Robolectric against streams started on the server
 * routes. logIn starts three streams and logs in a user who does not stream. enter walks from
 * Home's live card through LiveListUI into VideoStreamDetailsUI, whose pager holds one
 * VideoStreamDetailsFm per stream. It then waits until the server counts the user in the room and
 * the player is set. The tests act in the room and wait for the views or the server state to
 * follow. open, room, row and lastChat turn started intents, pager tags and list positions into
 * the screens, pages and rows the tests touch.
 */
package app.cylatix.syveza.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.cylatix.syveza.fm.home.HomeRecommendFm
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import app.cylatix.syveza.pay.RechargeDialog
import app.ui.binding.ChatInputBinding
import app.ui.binding.ContentTextBinding
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.cylatix.sweet.R
import server.AccountRoutes
import server.LiveRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils
import java.time.Duration

/** The live list and the live rooms, against streams started on the server stand-in. */
class LiveStreamTest : ServerTest() {
    private lateinit var me: SweetServer.User
    /**
     * Ana, Bea and Cris in that order, so list position n belongs to streamers[n].
     */
    private lateinit var streamers: List<SweetServer.User>

    @Before
    fun logIn() {
        NimCloud.reset()
        streamers = listOf("Ana", "Bea", "Cris").map { name ->
            SweetServer.newUser().apply { nickname = name }.also { LiveRoutes.startStream(it) }
        }
        // Dani does not stream and is the fourth user on Home's cards.
        SweetServer.newUser().apply { nickname = "Dani" }
        me = SweetServer.newUser().apply { nickname = "Me" }
        val reply = mapOf("code" to 200, "msg" to "success", "data" to AccountRoutes.loginReply(me))
        // Storing the reply under the login key makes the app start as this user.
        SpUtils.put(SessionManager.LOGIN_KEY, Gson().toJson(reply))
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
    }

    @Test
    fun homesLiveCardOpensTheListARowItsRoomSwipingTheNextWhoseStreamerLeavesAndComesBack() {
        val rooms = enter(1)
        // The pager opens at the position of the tapped row.
        assertEquals(1, rooms.mViewBinding.vp.currentItem)
        val player = room(rooms).binding.playerView.player!!
        // The room plays the URL the server gave Bea's stream.
        assertEquals(LiveRoutes.streams[streamers[1].id]!!.url, player.currentMediaItem?.localConfiguration?.uri.toString())

        // Moving the pager leaves one room and enters the next, and both waits below check this on
        // the server.
        rooms.mViewBinding.vp.currentItem = 2
        idleUntil("in Cris's room") { me.id in LiveRoutes.streams[streamers[2].id]!!.members }
        idleUntil("out of Bea's room") { me.id !in LiveRoutes.streams[streamers[1].id]!!.members }

        val cris = room(rooms)
        LiveRoutes.stopStream(streamers[2])
        // Stopping the stream shows the streamer-away group, and starting it again hides the group
        // on the same page.
        idleUntil("streamer away") { cris.binding.anchorLeaveGroup.visibility == View.VISIBLE }
        LiveRoutes.startStream(streamers[2])
        idleUntil("streamer back") { cris.binding.anchorLeaveGroup.visibility == View.GONE }
    }

    @Test
    fun sayingHiShowsItInTheRoom() {
        val fm = room(enter(0))
        assertEquals(View.VISIBLE, fm.binding.tvMsg.visibility)
        fm.binding.tvMsg.performClick()
        // The input view's first child is bound as ChatInputBinding to type the message.
        val input = ChatInputBinding.bind(fm.binding.inputView.getChildAt(0))
        input.etContent.setText("hi")
        fm.binding.inputView.btnSendView.performClick()
        // The room's push of the message and the send's own answer (which clears the input) may come in either order.
        idleUntil("hi in the chat, input cleared") { lastChat(fm) == "Me: hi" && fm.binding.inputView.content == "" }
        // memberInView shows this user's own join message.
        assertEquals("Me joined", fm.binding.memberInView.text.toString())
    }

    @Test
    fun giftsFromTheBarAndTheDialogTakeTheirPriceAndTooFewCoinsOpenRecharge() {
        // Six coins pay for two one-coin roses but not the ten-coin Kiss: the gold goes from 6 to
        // 5 to 4, and then the Kiss is refused.
        me.addGold(6, "Test top-up")
        val fm = room(enter(0))
        val gifts = fm.binding.rvGift
        idleUntil("gift bar") { (gifts.adapter?.itemCount ?: 0) > 1 }
        row(gifts, 0).performClick() // Rose, 1 coin
        idleUntil("rose paid") { me.gold == 5L }
        // The coin paid for the rose reaches the streamer as one diamond.
        assertEquals(1L, streamers[0].diamond)
        idleUntil("gift banner") { fm.binding.vfConversationGift.childCount == 1 }

        fm.binding.ivGift.performClick()
        // The gift dialog is the latest dialog shown, and its ex view is tapped once.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ex).performClick() // the first gift, once
        idleUntil("rose from the dialog paid") { me.gold == 4L }

        row(gifts, 1).performClick() // Kiss, 10 coins
        // With 4 coins left, the 10-coin Kiss opens recharge in the room's child fragments, and
        // the gold stays at 4.
        idleUntil("recharge dialog") { fm.childFragmentManager.fragments.any { it is RechargeDialog } }
        assertEquals(4L, me.gold)
    }

    @Test
    fun followRaisesTheStreamersFollowersAndCallCallsThem() {
        val fm = room(enter(0))
        // A new viewer's chat ends with a prompt to follow the streamer.
        idleUntil("follow prompt") { lastChat(fm) == "Tap to follow Ana" }
        fm.binding.ivFollow.performClick()
        idleUntil("followed") { streamers[0].followersCount == 1 }
        // After following, the button hides and the prompt is removed, which leaves the chat empty
        // so lastChat returns null.
        idleUntil("follow hidden") { fm.binding.ivFollow.visibility == View.GONE && lastChat(fm) == null }

        fm.binding.btnCall.performClick()
        assertEquals(VideoCallActivity::class.java.name, shadowOf(fm.requireActivity()).nextStartedActivity.component?.className)
    }

    @Test
    fun theStreamersBlockEndsInItsDialogAndCloses() {
        val rooms = enter(0)
        // The streamer blocks this viewer, with a reason, while the room is open.
        LiveRoutes.blockViewer(streamers[0], me, "Please be kind")
        val fm = room(rooms)
        idleUntil("block dialog") { fm.childFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = fm.childFragmentManager.fragments.filterIsInstance<CommonDialog>().single().dialog as AlertDialog
        // Confirming the block dialog closes the rooms, and the server no longer lists this user
        // as a member.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("closed") { rooms.isFinishing }
        assertTrue(me.id !in LiveRoutes.streams[streamers[0].id]!!.members)
    }

    /** The rooms, opened as a user does (Home's live card, the list's row at position), once in that room. */
    private fun enter(position: Int): VideoStreamDetailsUI {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the user config to be posted on the bus before looking at Home.
        idleUntil("user config") { LiveDataBus.with("user_config").value != null }
        var home: HomeRecommendFm? = null
        idleUntil("Home's cards") {
            // Home's page is a child of one of the main screen's fragments, so the children of all
            // of them are searched.
            home = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeRecommendFm>().firstOrNull()
            (home?.binding?.recyclerView?.adapter?.itemCount ?: 0) == 5 // four users and the live card
        }
        // With four users and the live card on Home, position 3 is the live card, and its tap
        // starts LiveListUI.
        row(home!!.binding.recyclerView, 3).performClick()
        val list = open(main, LiveListUI::class.java)
        val rows = list.mViewBinding.recyclerView
        // Three rows, one per stream.
        idleUntil("the list") { rows.adapter?.itemCount == 3 }
        row(rows, position).performClick()
        val rooms = open(list, VideoStreamDetailsUI::class.java)
        idleUntil("in the room, its stream playing") {
            me.id in LiveRoutes.streams[streamers[position].id]!!.members &&
                runCatching { room(rooms).binding.playerView.player }.getOrNull() != null
        }
        return rooms
    }

    /** The screen the activity started last, which must be of this class. */
    private fun <T : Activity> open(from: Activity, screen: Class<T>): T {
        // Takes the intent off the queue, so each call sees the next start.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun room(rooms: VideoStreamDetailsUI): VideoStreamDetailsFm =
        rooms.supportFragmentManager.findFragmentByTag("f${rooms.mViewBinding.vp.currentItem}") as VideoStreamDetailsFm

    /** The list's row at the position, scrolled to. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Scrolling alone does not bind the row, so the wait lets layout run until its holder
        // exists.
        idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The last chat row, scrolled to; null while the chat is empty. */
    private fun lastChat(fm: VideoStreamDetailsFm): String? {
        val rv = fm.binding.chatMsgRecyclerView
        // For 3 rows, last is 2. An empty or missing adapter gives -1, and the method returns
        // null.
        val last = (rv.adapter?.itemCount ?: 0) - 1
        if (last < 0) return null
        rv.scrollToPosition(last)
        // Fifty milliseconds of looper time lets the scroll lay out the row before its holder is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return rv.findViewHolderForAdapterPosition(last)?.itemView?.let { ContentTextBinding.bind(it).tvContent.text.toString() }
    }
}
