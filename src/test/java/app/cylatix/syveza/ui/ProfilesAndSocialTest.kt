/*
 * Tests the user page, moments, follow lists, visitors and the blocked list through Robolectric.
 * Each test logs in with login, creates other users with user and seeds the server route tables.
 * It then starts screens either directly with start or from the intents an earlier screen started,
 * taken with next. texts lays out a window at 1080 by 1920 and collects the text of visible
 * TextViews, and clickText taps a view by its text. Waits go through idleUntil until the screen or
 * the server tables show the expected state.
 */
package app.cylatix.syveza.ui

import adapter.BaseBindingAdapter
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.AppUrls
import app.cylatix.sweet.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.pay.RechargeDialog
import app.ui.binding.MomentItemBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.activity.ImDetailsActivity
import com.syveza.app.mvp.ui.activity.MainActivity
import com.syveza.app.mvp.ui.activity.PrivatePictureActivity
import com.syveza.app.mvp.ui.activity.ReportActivity
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.fragment.MyFragment
import network.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import server.ChatRoutes
import server.HomeRoutes
import server.SocialRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.JsonUtils
import utils.SpUtils
import java.time.Duration

/** The user page, moments, follow lists, visitors and blocked users against the server stand-in. */
class ProfilesAndSocialTest : ServerTest() {

    /**
     * Builds the login reply from the user's map and a token the server issues, then stores it so
     * the app starts as this user.
     */
    private fun login(vip: Boolean = false): SweetServer.User {
        val me = SweetServer.newUser().apply { nickname = "Me"; region = "BRA"; this.vip = vip }
        val login = mapOf("code" to 200, "data" to mapOf("user" to me.toMap(), "info" to mapOf("token" to SweetServer.issueToken(me))))
        SpUtils.put(SessionManager.LOGIN_KEY, JsonUtils.toJson(login))
        return me
    }

    /**
     * A birth date in 2000 gives these users the age checked on the user page.
     */
    private fun user(name: String) = SweetServer.newUser().apply { nickname = name; region = "BRA"; birthDate = "2000-01-01" }

    private fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).apply(extras)).setup().get()

    private fun texts(view: View): List<String> {
        // Measuring and laying out at a fixed 1080 by 1920 lets lists bind their visible rows
        // before the views are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        return shown(view)
    }

    private fun shown(v: View): List<String> = when {
        // isShown is false for a view that is hidden or has a hidden ancestor, so a hidden group
        // drops all its children.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        // Texts come in depth-first tree order, which the exact-list checks on the menus rely on.
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun clickText(activity: Activity, text: String) {
        // Lays the window out first so that list rows exist to be searched.
        texts(activity.window.decorView)
        var v: View = findText(activity.window.decorView, text)!!
        // Climbs from the matching TextView to the nearest ancestor with a click listener, which
        // is the row or button that handles the tap.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Unlike shown, this also finds hidden views, and it returns the first match in depth-first
     * order.
     */
    private fun findText(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Takes the activity's next started intent off the queue. The result is null when the activity
     * started nothing.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun myTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // MyFragment is hosted in a bare activity so its buttons can be tapped without the main
        // screen.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MyFragment()).commitNow()
        return host
    }

    private fun row(activity: Activity, list: RecyclerView): MomentItemBinding {
        texts(activity.window.decorView)
        // Expects the first list row to be a BaseBindingAdapter holder around a MomentItemBinding.
        return (list.findViewHolderForAdapterPosition(0) as BaseBindingAdapter.BindingHolder<*>).binding as MomentItemBinding
    }

    @Test
    fun homeOpensUserPageWhereFollowCounts() {
        val me = login()
        val bella = user("Bella")
        // Gives Bella one public album picture and one locked private picture.
        ChatRoutes.albums[bella.id] = mutableListOf("http://localhost/bella.jpg")
        SocialRoutes.privatePictures[bella.id] = mutableListOf(SocialRoutes.PrivatePicture(1, "http://localhost/private.jpg"))
        val main = start(MainActivity::class.java)
        // Bella's name appears once Home's recommendations have loaded.
        idleUntil("recommended user") { "Bella" in texts(main.window.decorView) }
        clickText(main, "Bella")
        val page = start<PersonalInfoUI>(next(main))
        val b = page.mViewBinding
        idleUntil("user page") { b.tvNickName.text == "Bella" && b.view2.visibility == View.VISIBLE }
        // Opening the page records exactly one visit to Bella, from this user.
        assertEquals(SocialRoutes.visits[bella.id]!!.keys, setOf(me.id))
        // Only a lower bound is checked, because the age follows from the birth date and the
        // current date.
        assertTrue(b.tvAge2.text.toString().toInt() >= 25)
        assertEquals("BRA", b.tvLocation2.text.toString())
        assertEquals(1, b.albumRecyclerView.adapter!!.itemCount)
        assertEquals("0", b.tvFansNum.text.toString())
        idleUntil("private pictures") { b.clPrivatePicture.visibility == View.VISIBLE }
        // Loading the page stores the server's unlock price in MyApplication.
        assertEquals(SocialRoutes.UNLOCK_PRICE, MyApplication.unlockGoldPrice)
        b.clPrivatePicture.performClick()
        val pictures = next(page)
        assertEquals(PrivatePictureActivity::class.java.name, pictures.component!!.className)
        // The picture is passed still locked, inside the PrivatePictureBean under key_data.
        assertFalse((pictures.getSerializableExtra("key_data") as PrivatePictureBean).list!!.single().unlocked)

        b.ivFollow.performClick()
        // Following raises the shown fan count from 0 to 1, and the server's counts rise with it.
        idleUntil("followed") { b.tvFansNum.text == "1" }
        assertEquals(1, bella.followersCount)
        assertTrue(bella.id in me.followingIds)

        b.tvMomentsMore.performClick()
        val moments = next(page)
        assertEquals(MyDynamicUI::class.java.name, moments.component!!.className)
        // MyDynamicUI takes the user id as a Long under key_id, while PersonalInfoUI takes it as a
        // String.
        assertEquals(bella.id, moments.getLongExtra("key_id", 0))

        b.btnCall.performClick()
        val call = next(page)
        assertEquals(VideoCallActivity::class.java.name, call.component!!.className)
        assertEquals(bella.id, call.getLongExtra(VideoCallActivity.KEY_USER_ID, 0))
        b.ivChat.performClick()
        assertEquals(IMActivity::class.java.name, next(page).component!!.className)
    }

    @Test
    fun userPageShowsTheVipGuideOnlyToOthersWithoutVip() {
        val me = login()
        val bella = user("Bella")
        val page = start(PersonalInfoUI::class.java) { putExtra("key_id", bella.id.toString()) }
        val b = page.mViewBinding
        idleUntil("prices") { b.tvCallPrice.text.isNotEmpty() }
        // Without VIP, the page shows the regular price of 60 next to the VIP price of 48, and the
        // VIP guide leads to recharge.
        assertEquals("60 coins/min", b.tvCallPrice.text.toString())
        assertEquals("48 coins/min", b.tvVipCallPrice.text.toString())
        assertEquals(View.VISIBLE, b.vipGuide.visibility)
        b.vipGuide.performClick()
        idleUntil("recharge dialog") { page.supportFragmentManager.fragments.any { it is RechargeDialog } }

        val own = start(PersonalInfoUI::class.java) { putExtra("key_id", me.id.toString()) }
        idleUntil("own page") { own.mViewBinding.tvNickName.text == "Me" }
        // On the user's own page, neither the VIP guide nor the bottom bar is shown.
        assertEquals(View.GONE, own.mViewBinding.vipGuide.visibility)
        assertEquals(View.GONE, own.mViewBinding.bottomView.visibility)

        SessionManager.logout()
        login(vip = true)
        val vipPage = start(PersonalInfoUI::class.java) { putExtra("key_id", bella.id.toString()) }
        idleUntil("VIP price") { vipPage.mViewBinding.tvCallPrice.text.isNotEmpty() }
        // A VIP user sees only the VIP price, 48 marked with VIP, and no guide.
        assertEquals("VIP48 coins/min", vipPage.mViewBinding.tvCallPrice.text.toString())
        assertEquals(View.GONE, vipPage.mViewBinding.vipGuide.visibility)
    }

    @Test
    fun albumPreviewOpensTheTappedImageAndCallWaitsForTheProfile() {
        login()
        val bella = user("Bella")
        // Four album items, one of them a video, so the tapped picture's position can be checked
        // at 1.
        ChatRoutes.albums[bella.id] = mutableListOf("http://localhost/a.jpg", "http://localhost/b.jpg", "http://localhost/v.mp4", "http://localhost/c.jpg")
        val page = start(PersonalInfoUI::class.java) { putExtra("key_id", bella.id.toString()) }
        val album = page.mViewBinding.albumRecyclerView
        idleUntil("album") { album.adapter?.itemCount == 4 }
        album.scrollToPosition(1)
        texts(page.window.decorView)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1)) // the picture viewer ignores a tap close to its last one
        album.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The preview starts at the tapped position, passed under the picture library's
        // current_preview_position extra.
        assertEquals(1, next(page).getIntExtra("com.luck.picture.lib.current_preview_position", -1))

        // A deleted user makes the profile request fail with "no such user".
        bella.deleted = true
        val gone = start(PersonalInfoUI::class.java) { putExtra("key_id", bella.id.toString()) }
        idleUntil("refusal") {
            (ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text) == "no such user"
        }
        gone.mViewBinding.btnCall.performClick()
        // With no profile loaded, the call button starts nothing.
        assertEquals(null, shadowOf(gone).nextStartedActivity)
    }

    @Test
    fun othersMomentsLikeTranslateAndOfferOnlyReport() {
        val me = login()
        val bella = user("Bella")
        // The moment belongs to Bella, so this user may like, translate and report it but not
        // delete it.
        val post = HomeRoutes.addMoment(bella, "Hola amigos")
        val ui = start(MyDynamicUI::class.java) { putExtra("key_id", bella.id) }
        idleUntil("moments") { "Hola amigos" in texts(ui.window.decorView) }
        val row = row(ui, ui.viewBinding.recyclerView)

        row.btnLike.performClick()
        idleUntil("liked") { row.tvLike.text == "1" }
        assertEquals(setOf(me.id), post.likes)

        row.tvTranslate.performClick()
        // Translating switches the button's label to the tb string and leaves the shown content
        // text as it was.
        idleUntil("translated") { row.tvTranslate.text == ui.getString(R.string.tb) }
        assertEquals("Hola amigos", row.tvContent.text.toString())

        row.ivMore.performClick()
        val menu = ShadowDialog.getLatestDialog()
        // Others' moments offer only Report in their menu.
        assertEquals(listOf("Report"), texts(menu.window!!.decorView))
        findText(menu.window!!.decorView, "Report")!!.performClick()
        val report = next(ui)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(bella.id, report.getLongExtra("key_id", 0))

        var refusal = 0
        // Calls the delete endpoint directly, without the menu, to check that the server refuses
        // to delete someone else's moment. error records the refusal code.
        HttpClient.instance().url(AppUrls.DYNAMIC_DELETE_URL).param("postId", post.id).error { code, _ -> refusal = code }.build().execute()
        idleUntil("refusal") { refusal == 403 }
        // The moment is still on the server after the refusal.
        assertTrue(post in HomeRoutes.moments)
    }

    @Test
    fun myMomentsFromMyTabDeleteOnTheServer() {
        val me = login()
        val post = HomeRoutes.addMoment(me, "My first post")
        val tab = myTab()
        tab.findViewById<View>(R.id.my_moments).performClick()
        val ui = start<MyDynamicUI>(next(tab))
        idleUntil("my moment") { "My first post" in texts(ui.window.decorView) }
        row(ui, ui.viewBinding.recyclerView).ivMore.performClick()
        val menu = ShadowDialog.getLatestDialog()
        // Own moments offer only Delete in their menu.
        assertEquals(listOf("Delete"), texts(menu.window!!.decorView))
        findText(menu.window!!.decorView, "Delete")!!.performClick()
        idleUntil("deleted") { "My first post" !in texts(ui.window.decorView) }
        assertFalse(post in HomeRoutes.moments)
        // Deleting on the server also lowers the user's post count to 0.
        assertEquals(0, me.postCount)
    }

    @Test
    fun followingAndFollowersOpenOnTheirTab() {
        val me = login()
        val bella = user("Bella")
        val carol = user("Carol")
        // This user follows Bella and Carol follows this user, giving one entry for each tab.
        me.followingIds.add(bella.id)
        carol.followingIds.add(me.id)
        val tab = myTab()
        tab.findViewById<View>(R.id.my_following).performClick()
        val following = start<FollowUI>(next(tab))
        idleUntil("following") { "Bella" in texts(following.window.decorView) }
        // Following opens on the first tab, and followers opens on the second, index 1.
        assertEquals(0, following.mViewBinding.viewPage.currentItem)

        tab.findViewById<View>(R.id.my_followers).performClick()
        val fans = start<FollowUI>(next(tab))
        idleUntil("fans") { fans.mViewBinding.viewPage.currentItem == 1 && "Carol" in texts(fans.window.decorView) }
        clickText(fans, "Carol")
        val page = next(fans)
        assertEquals(PersonalInfoUI::class.java.name, page.component!!.className)
        // PersonalInfoUI receives the id as a String under key_id.
        assertEquals(carol.id.toString(), page.getStringExtra("key_id"))
    }

    @Test
    fun visitorsBehindTheBarUntilVip() {
        val me = login()
        // Bella visits this user's page, so she appears in the visitor list.
        SocialRoutes.visit(user("Bella"), me)
        val tab = myTab()
        tab.findViewById<View>(R.id.my_visitor).performClick()
        val ui = start<VisitListUI>(next(tab))
        idleUntil("visitors") { "Bella" in texts(ui.window.decorView) }
        // For users without VIP, the clSbLookWorn bar covers the visitors, and its confirm button
        // offers recharge.
        assertEquals(View.VISIBLE, ui.viewBinding.clSbLookWorn.visibility)
        ui.viewBinding.btnConfirm.performClick()
        idleUntil("recharge dialog") { ui.supportFragmentManager.fragments.any { it is RechargeDialog } }
        // Posting vip_buy_success on the bus hides the bar without reopening the screen, and idle
        // runs the observer.
        LiveDataBus.with("vip_buy_success").value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, ui.viewBinding.clSbLookWorn.visibility)

        SessionManager.logout()
        login(vip = true)
        val vip = start(VisitListUI::class.java)
        // A VIP user's list has the bar hidden right after setup, with no wait.
        assertEquals(View.GONE, vip.viewBinding.clSbLookWorn.visibility)
    }

    @Test
    fun blockFromChatDetailsListsAndUnblocks() {
        val me = login()
        val bella = user("Bella")
        // ImDetailsActivity takes the other user as a UserBean under otherUserBean, including the
        // IM username it chats under.
        val bean = UserBean().apply { id = bella.id; nickname = "Bella"; imUsername = bella.imUsername }
        val details = start(ImDetailsActivity::class.java) { putExtra("otherUserBean", bean) }
        details.binding.rlIMDetailsBlock.performClick()
        // The same block row blocks here and unblocks below.
        idleUntil("blocked") { SocialRoutes.isBlocked(me, bella) }

        val tab = myTab()
        tab.findViewById<View>(R.id.my_black_list).performClick()
        // The controller is kept so that the list can be paused and resumed later.
        val list = Robolectric.buildActivity(BlackListUI::class.java, next(tab)).setup()
        idleUntil("blocked list") { "Bella" in texts(list.get().window.decorView) }

        details.binding.rlIMDetailsBlock.performClick()
        idleUntil("unblocked") { !SocialRoutes.isBlocked(me, bella) }
        // Pausing and resuming the list makes it show the server's current list, without Bella.
        list.pause().resume()
        idleUntil("list without Bella") { "Bella" !in texts(list.get().window.decorView) }

        details.binding.rlIMDetailsReport.performClick()
        val report = next(details)
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(bella.id, report.getLongExtra("key_id", 0))
    }
}
