/*
 * The main screen runs under Robolectric against SweetServer through ServerTest. @Before stores a
 * login for a fresh user in the shape the app reads. Each test seeds users or moments, drives the
 * UI and waits with idleUntil until the adapters show the expected data. find walks the fragments
 * recursively, and dragUp fakes a swipe so the refresh layout loads the next page. Home pages hold
 * 20 users, so 30 users take two pages.
 */
package app.cylatix.syveza.fm

import adapter.BaseBindingAdapter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cylatix.syveza.fm.home.HomeRecommendFm
import app.cylatix.syveza.ui.PersonalInfoUI
import app.ui.binding.MainNavBinding
import app.ui.binding.MomentItemBinding
import com.syveza.app.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.HomeRoutes
import server.LiveRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.JsonUtils
import utils.SpUtils

/** The paged lists of the main tabs: Home's load-more through the refresh layout, the Dynamic tab's row buttons. */
class ListsTest : ServerTest() {
    private lateinit var me: SweetServer.User

    @Before
    fun logIn() {
        me = SweetServer.newUser().apply { nickname = "Me"; region = "BRA" }
        // Builds the JSON shape SessionManager reads: data.user and data.info.token, with code 200
        // as in a server reply.
        val login = mapOf("code" to 200, "data" to mapOf("user" to me.toMap(), "info" to mapOf("token" to SweetServer.issueToken(me))))
        SpUtils.put(SessionManager.LOGIN_KEY, JsonUtils.toJson(login))
    }

    @Test
    fun dragUpOnHomeLoadsTheLastPage() {
        // 30 users with pages of 20 means one load-more should bring in the last 10.
        repeat(30) { i -> SweetServer.newUser().apply { nickname = "User$i"; region = "BRA" } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("first page") { find<HomeRecommendFm>(activity.supportFragmentManager)?.mRecommendAdapter?.data?.size == 20 }
        val home = find<HomeRecommendFm>(activity.supportFragmentManager)!!
        idleUntil("all 30 users") {
            // Drags only while cards are missing, so the drag repeats if the first one comes
            // before the list has settled.
            if (home.mRecommendAdapter.data.size < 30) dragUp(home.binding.smartRefreshLayout)
            home.mRecommendAdapter.data.size == 30
        }
        // Compared as sets, so order does not matter. With the size at exactly 30 and 30 distinct
        // names, no user appears twice.
        assertEquals((0 until 30).map { "User$it" }.toSet(), home.mRecommendAdapter.data.map { it.user!!.nickname }.toSet())
    }

    @Test
    fun backOnHomeItsLiveTileShowsOnceAndDragUpLoadsEachUserOnce() {
        repeat(30) { i -> SweetServer.newUser().apply { nickname = "User$i"; region = "BRA" } }
        // One running stream adds the live tile, so the first page holds 20 users plus the tile,
        // 21 items.
        LiveRoutes.startStream(SweetServer.newUser())
        val home = HomeRecommendFm()
        testing.backToPage(home) { idleUntil("first page") { home.mRecommendAdapter.data.size == 21 } }
        assertEquals(1, home.mRecommendAdapter.data.count { it.runningLiveExisted })
        // Keeps the first item's identity, so a reload of the first page after returning can be
        // detected.
        val kept = home.mRecommendAdapter.data.first()
        // !== compares references, so a new item with equal content still counts as a reload.
        idleUntil("first page loaded again") { home.mRecommendAdapter.data.first() !== kept }
        idleUntil("the last page") {
            if (home.mRecommendAdapter.data.size < 30) dragUp(home.binding.smartRefreshLayout)
            // >= instead of ==, since the live tile is an item beyond the 30 users.
            home.mRecommendAdapter.data.size >= 30
        }
        val users = home.mRecommendAdapter.data.mapNotNull { it.user?.nickname }
        // Sorted lists keep duplicates, so each user must appear exactly once.
        assertEquals((0 until 30).map { "User$it" }.sorted(), users.sorted())
        // After the reload, the live tile sits at index 3.
        assertEquals(3, home.mRecommendAdapter.data.indexOfFirst { it.runningLiveExisted })
    }

    @Test
    fun dynamicRowLikesAndOpensTheAuthor() {
        val carol = SweetServer.newUser().apply { nickname = "Carol" }
        val moment = HomeRoutes.addMoment(carol, "Sunset at the beach")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The content root is bound as MainNavBinding to reach the Dynamic tab's button.
        MainNavBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).navDynamic.performClick()
        // row() stays null until position 0 is bound, so this waits for the first load.
        idleUntil("the moment's row") { row(activity) != null }
        row(activity)!!.btnLike.performClick()
        idleUntil("the like shown") { row(activity)!!.tvLike.text.toString() == "1" }
        // The server records the like under the logged-in user's id only.
        assertEquals(setOf(me.id), moment.likes.toSet())

        row(activity)!!.ivAvatar.performClick()
        // Robolectric's shadow records the started intent without launching it.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PersonalInfoUI::class.java.name, next.component!!.className)
        // The author's id is passed as a string under key_id.
        assertEquals(carol.id.toString(), next.getStringExtra("key_id"))
    }

    private fun row(activity: MainActivity): MomentItemBinding? {
        val list = find<DynamicFm>(activity.supportFragmentManager)?.binding?.recyclerView ?: return null
        // A holder that is not a BindingHolder, or a binding of another type, gives null.
        return (list.findViewHolderForAdapterPosition(0) as? BaseBindingAdapter.BindingHolder<*>)?.binding as? MomentItemBinding
    }

    private inline fun <reified T : Fragment> find(fm: FragmentManager): T? = all(fm).filterIsInstance<T>().firstOrNull()

    /**
     * Only added fragments are searched for children, since the child manager of an unattached
     * fragment throws.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }

    private fun dragUp(view: View) {
        // Swipes up from 90% of the height in 16 steps of 5% spaced 16 ms apart, then lifts at 300
        // ms. With a height of 1000, y goes from 900 to 100.
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        var y = view.height * 0.9f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        repeat(16) {
            y -= view.height * 0.05f
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16L * (it + 1), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y, 0))
    }
}
