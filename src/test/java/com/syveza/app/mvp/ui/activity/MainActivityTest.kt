/*
 * Exercises MainActivity's bottom navigation and the first content of each tab, starting logged in
 * without any login screen. logIn stores a login reply for the user under
 * SessionManager.LOGIN_KEY, so the activity starts as that user. Tabs are the fragments tagged f0
 * to f4, in nav order, and the Match tab is page 1. Waits key on what the screens show, on records
 * in HomeRoutes and on MatchFm's child fragments.
 */
package com.syveza.app.mvp.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cylatix.syveza.dialog.StopMatchFm
import app.cylatix.syveza.fm.DynamicFm
import app.cylatix.syveza.fm.MatchFm
import app.cylatix.syveza.fm.message.MessageFm
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.fragment.FateFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer
import server.HomeRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.JsonUtils
import utils.SpUtils

class MainActivityTest : ServerTest() {
    private lateinit var me: SweetServer.User

    @Before
    fun logIn() {
        // Every media source reports the largest duration and no preparation delay, so nothing
        // that plays ends during a test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, 0) }
        // An even id: the server's config shows this user MatchFm in the Match tab (odd ids see the match guide).
        me = SweetServer.newUser().let { if (it.id % 2 == 0L) it else SweetServer.newUser() }.apply { nickname = "Me"; region = "BRA" }
        // Same shape as a server login answer: code 200, the user and a token issued for them.
        val login = mapOf(
            "code" to 200,
            "data" to mapOf("user" to me.toMap(), "info" to mapOf("token" to SweetServer.issueToken(me)))
        )
        SpUtils.put(SessionManager.LOGIN_KEY, JsonUtils.toJson(login))
    }

    @Test
    fun eachNavEntryShowsItsTab() {
        val activity = start()
        // pages[i] is the fragment class expected behind navs[i].
        val pages = listOf(FateFragment::class, MatchFm::class, DynamicFm::class, MessageFm::class, MyFragment::class)
        val navs = with(binding(activity)) { listOf(navHome, navMatch, navDynamic, navMessage, navMy) }
        navs.forEachIndexed { index, nav ->
            nav.performClick()
            // FragmentStateAdapter tags each page "f" plus its item id, which is the position
            // here, so page(index) finds the tab's fragment once it exists.
            idleUntil("tab $index") { page(activity, index)?.isResumed == true }
            assertEquals(pages[index], page(activity, index)!!::class)
            assertTrue(nav.isSelected)
            // Exactly one nav entry is selected after each tap.
            assertEquals(1, navs.count { it.isSelected })
        }
    }

    @Test
    fun homeShowsRecommendedUsers() {
        // Users from two regions, BRA like me and USA, must both be recommended.
        SweetServer.newUser().apply { nickname = "Alice"; region = "BRA" }
        SweetServer.newUser().apply { nickname = "Bianca"; region = "USA" }
        val activity = start()
        idleUntil("recommended users") { shownTexts(activity.window.decorView).containsAll(listOf("Alice", "Bianca")) }
        // Me is never recommended to itself.
        assertFalse("Me" in shownTexts(activity.window.decorView))
    }

    @Test
    fun matchShowsPricesAndStartsAMatch() {
        me.gold = 100
        val activity = start()
        binding(activity).navMatch.performClick()
        // Both price texts come from the server: 20 here, and 60 for the goddess match below.
        idleUntil("match prices") { matchFm(activity)?.binding?.tvMatchPrice?.text?.toString() == "20" }
        assertEquals("60", matchFm(activity)!!.binding.tvGoddessMatchPrice.text.toString())

        // With 100 gold the price of 20 is affordable, so the tap reaches the server, which
        // records a request of type 1.
        matchFm(activity)!!.binding.btnMatch.performClick()
        idleUntil("match request") { HomeRoutes.matchRequests[me.id]?.type == 1 }
        idleUntil("waiting dialog") { matchFm(activity)!!.childFragmentManager.fragments.any { it is StopMatchFm } }
        assertTrue(MyApplication.getInstance().isMatching)
    }

    @Test
    fun matchWithoutCoinsOpensRecharge() {
        // Me's gold is never set here, and no match may start.
        val activity = start()
        binding(activity).navMatch.performClick()
        idleUntil("match prices") { matchFm(activity)?.binding?.tvMatchPrice?.text?.toString() == "20" }

        matchFm(activity)!!.binding.btnMatch.performClick()
        // Some child fragment must appear, and the next assert checks it is not the StopMatchFm
        // waiting dialog.
        idleUntil("recharge dialog") { matchFm(activity)!!.childFragmentManager.fragments.isNotEmpty() }
        assertTrue(matchFm(activity)!!.childFragmentManager.fragments.none { it is StopMatchFm })
        assertNull(HomeRoutes.matchRequests[me.id])
        assertFalse(MyApplication.getInstance().isMatching)
    }

    @Test
    fun dynamicShowsTheFeed() {
        val carol = SweetServer.newUser().apply { nickname = "Carol" }
        HomeRoutes.addMoment(carol, "Sunset at the beach")
        val activity = start()
        binding(activity).navDynamic.performClick()
        idleUntil("first moment") { shownTexts(activity.window.decorView).containsAll(listOf("Carol", "Sunset at the beach")) }
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Binds the nav views to the first child of the content frame, which is the activity's layout
     * root.
     */
    private fun binding(activity: MainActivity) = app.ui.binding.MainNavBinding.bind(
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
    )

    private fun page(activity: MainActivity, index: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f$index")

    /**
     * Null until page 1 exists, or if it is not a MatchFm, so the waits above can poll it with ?.
     * before it appears.
     */
    private fun matchFm(activity: MainActivity) = page(activity, 1) as? MatchFm
}
