/*
 * Exercises the profile editor's album and region, the album on a chat's intro card, pinning a
 * chat, and the intro video in a user's banner, all against SweetServer's MeRoutes and ChatRoutes.
 * login stores only the app session. imSend logs NIM in as the sender first, so a test must log
 * back in as itself before opening its own screens. The album test feeds a picked photo straight
 * into the picture library's result listener. The pin test orders two conversations by send time,
 * and then by pinning.
 */
package com.syveza.app.mvp.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.ui.PersonalInfoUI
import com.google.gson.Gson
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.VideoPlayerActivity
import com.syveza.app.mvp.ui.adapter.AlbumAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AccountRoutes
import server.ChatRoutes
import server.MeRoutes
import server.SweetServer
import testing.ServerTest
import utils.SpUtils
import java.io.File

/** The profile editor's album and region (also on the chat's card), pinning a chat from Home, and a user's intro video. */
class AlbumPinAndIntroVideoTest : ServerTest() {

    private fun login(nickname: String): SweetServer.User {
        // The region is stored as "BRA", which the editor is expected to show as "Brazil".
        val user = SweetServer.newUser().also { it.nickname = nickname; it.region = "BRA" }
        SpUtils.put("login_user_token", Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(user))))
        return user
    }

    private fun imSend(from: SweetServer.User, to: SweetServer.User, text: String) {
        // Leaves NIM logged in as the sender, not as whoever was logged in before.
        NIMClient.getService(AuthService::class.java).login(LoginInfo(from.imUsername, from.imToken)).setCallback(null)
        shadowOf(Looper.getMainLooper()).idle()
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(to.imUsername, SessionTypeEnum.P2P, text), false).setCallback(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photoAddedInTheEditorIsOnTheServerInTheGridAndOnTheChatCard() {
        val me = login("Alice")
        val editor = Robolectric.buildActivity(EditInfoActivity::class.java, Intent()).setup().get()
        val grid = editor.findViewById<RecyclerView>(R.id.edit_album)
        idleUntil("region and the album's add button") {
            editor.findViewById<TextView>(R.id.edit_region).text == "Brazil" && grid.adapter?.itemCount == 1
        }
        shownTexts(editor.window.decorView)
        // The picture library ignores a gallery opened within 600 ms of the last one, a time it keeps across tests.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        // Position 0 is the grid's add button, its only item before the upload.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val file = File(editor.cacheDir, "photo.png")
        // A real 4x4 PNG in cacheDir gives the upload bytes to compare later.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = LocalMedia().apply { path = file.path; realPath = file.path; fileName = file.name; mimeType = "image/png"; width = 4; height = 4; size = file.length() }
        // Hands the photo to the selector's result listener, the same path a pick from the gallery
        // takes.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(photo))

        idleUntil("the album reloaded with the photo") {
            // The album is done once the server holds one photo and the grid's first item carries
            // that photo's key.
            MeRoutes.album(me).size == 1 && (grid.adapter as AlbumAdapter).data.first().image == MeRoutes.album(me).single().key
        }
        // The bytes on the server match the file byte for byte.
        assertEquals(file.readBytes().toList(), MeRoutes.album(me).single().bytes!!.toList())

        // Another user's chat with me: its intro card's album holds my photo with the album I came with.
        ChatRoutes.albums[me.id] = mutableListOf("http://localhost/alice.jpg")
        login(SweetServer.newUser().also { it.nickname = "Bob" })
        val chat = Robolectric.buildActivity(IMActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), IMActivity::class.java).putExtra("imUsername", me.imUsername)).setup().get()
        // Two images on the card: the photo uploaded above and the one seeded in
        // ChatRoutes.albums.
        idleUntil("the card's album with both pictures") { chat.album?.data?.images?.size == 2 }
    }

    @Test
    fun pinningAChatFromHomePutsItFirstOnTheMessageTabShownAfter() {
        val me = login("Alice")
        val bob = SweetServer.newUser().also { it.nickname = "Bob"; it.gold = 100 }
        imSend(bob, me, "older")
        // The 5 ms sleep gives "newer" a later time than "older", so by time alone "newer" would
        // come first.
        Thread.sleep(5)
        imSend(SweetServer.newUser().also { it.gold = 100 }, me, "newer")
        // imSend left NIM logged in as the second sender, so this returns to my own account before
        // MainActivity starts.
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val bean = UserBean().apply { id = bob.id; nickname = "Bob"; imUsername = bob.imUsername }
        val details = Robolectric.buildActivity(ImDetailsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImDetailsActivity::class.java).putExtra("otherUserBean", bean)).setup().get()
        // The switch on the details page is what pins Bob's chat. The wait checks the IM's own
        // stick-top state.
        details.binding.sbIMDetails.performClick()
        val im = NIMClient.getService(MsgService::class.java)
        idleUntil("the chat pinned in the IM") { im.isStickTopSession(bob.imUsername, SessionTypeEnum.P2P) }

        // Taps wg, then reads the shown texts for the two messages.
        main.findViewById<View>(R.id.wg).performClick()
        val order = { shownTexts(main.window.decorView).filter { it == "older" || it == "newer" } }
        // "older" ahead of "newer" shows that the pinned chat outranks the more recent one.
        idleUntil("the pinned chat first") { order() == listOf("older", "newer") }
    }

    @Test
    fun bannerVideoOnAUsersPageOpensThePlayer() {
        login("Alice")
        val bella = SweetServer.newUser().also { it.nickname = "Bella"; it.videoIntro = "http://localhost/videos/bella.mp4" }
        ChatRoutes.albums[bella.id] = mutableListOf("http://localhost/bella.jpg")
        // The user id travels as a string under "key_id".
        val page = Robolectric.buildActivity(PersonalInfoUI::class.java,
            Intent(RuntimeEnvironment.getApplication(), PersonalInfoUI::class.java).putExtra("key_id", bella.id.toString())).setup().get()
        val banner = page.mViewBinding.banner
        // realCount 2: the intro video and the one album photo.
        idleUntil("the video and the photo in the banner") { banner.adapter?.realCount == 2 }
        shownTexts(page.window.decorView)
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        val player = shadowOf(page).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component?.className)
        // The player receives the intro video's address under "url".
        assertEquals(bella.videoIntro, player.getStringExtra("url"))
    }
}
