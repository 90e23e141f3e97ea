/*
 * Checks that screens read as screens. The Message tab lays out its two labelled tabs, and a tap
 * on the calls tab moves the pager. The interactive message list sits directly inside
 * SmartRefreshLayout, and a pull after a new system message loads that message. texts gathers the
 * text of shown views, and login stores an app session for a new account.
 */
package com.syveza.app.mvp.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cylatix.sweet.R
import app.cylatix.syveza.fm.message.MessageFm
import app.ui.binding.RefreshListBinding
import com.google.gson.Gson
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AccountRoutes
import server.MeRoutes
import server.SweetServer
import testing.ServerTest
import utils.SpUtils
import java.time.Duration

/** The layouts read as screens: tabs show their labels, and lists refresh through their own refresh layout. */
class ReadableScreensTest : ServerTest() {

    private fun login(): SweetServer.User {
        val user = SweetServer.newUser().also { it.nickname = "Alice" }
        SpUtils.put("login_user_token", Gson().toJson(mapOf("code" to 200, "data" to AccountRoutes.loginReply(user))))
        return user
    }

    private fun texts(v: View): List<String> = when {
        // isShown is tested first for every view, so a hidden group is skipped whole.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun messageTabShowsItsTwoTabs() {
        login()
        val page = MessageFm()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val root = activity.window.decorView
        // The tree is measured and laid out at 360 by 640 so the tab's size and bounds are real
        // numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 360, 640)
        assertTrue(texts(root).containsAll(listOf(activity.getString(R.string.text_tab_messages), activity.getString(R.string.text_tab_calls))))
        val call = page.binding.tabCall
        // The calls tab has a size and ends within the 360 width.
        assertTrue(call.width > 0 && call.height > 0 && call.right <= 360)
        call.performClick()
        // The pager's page 1 is the calls page.
        idleUntil("calls page") { page.binding.vpMessage.currentItem == 1 }
    }

    @Test
    fun pullingSystemMessagesLoadsTheNewOnes() {
        val me = login()
        // visible() attaches the window so the refresh layout can run.
        val activity = Robolectric.buildActivity(InteractiveMessageActivity::class.java).setup().visible().get()
        val binding = RefreshListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The list's direct parent must be the refresh layout, or a pull would not reach it.
        assertSame(binding.smartRefreshLayout, binding.recyclerView.parent)
        val loaded = System.currentTimeMillis() + 1000
        // Waits one real second past the first load, so the message added next arrives only with
        // the refresh.
        idleUntil("first load") { System.currentTimeMillis() > loaded }
        MeRoutes.addSystemMessage(me, "Welcome to the app")
        binding.smartRefreshLayout.autoRefresh()
        idleUntil("refreshed list") {
            // Each poll moves the main looper 100 ms ahead, so the refresh's timed steps can
            // finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            "Welcome to the app" in texts(binding.recyclerView)
        }
    }
}
