/*
 * Wraps each test between startServer and stopServer. Screens and server replies meet on the main
 * looper, which idleUntil and idleForRealTime run while real time passes for work off the main
 * thread. login and shownTexts give subclasses a logged-in session and the texts on screen.
 */
package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.AppUrls
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AccountRoutes
import server.SweetServer
import session.SessionManager
import utils.SpUtils

/**
 * Base of the tests that run screens against the server stand-in, on a free port of this machine
 * that the app's server address is pointed at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    @Before
    fun startServer() {
        // Reset comes before start so no users or calls from the previous test remain; logout
        // clears any saved login.
        SweetServer.reset()
        SessionManager.logout()
        AppUrls.baseUrl = "http://localhost:${SweetServer.start(0)}/"
    }

    @After
    fun stopServer() {
        SweetServer.stop()
    }

    /** Runs the main looper until the condition holds; fails after a bounded wait. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        // The deadline is 10 s of real time. The condition is checked after each idle and before
        // the deadline, so one that already holds returns without sleeping; the 20 ms sleep gives
        // other threads time to answer.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for this long in real time, for replies that nothing shown waits for. */
    fun idleForRealTime(millis: Long) {
        // Any positive span idles at least once, after a 20 ms sleep.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The user's session as the login stores it, and the IM login with the token the server gave. */
    fun login(user: SweetServer.User) {
        SpUtils.put(SessionManager.LOGIN_KEY, Gson().toJson(mapOf("code" to 200, "msg" to "success", "data" to AccountRoutes.loginReply(user))))
        // Only onSuccess sets done; a failed login leaves it false, and the wait fails with the IM
        // login's name.
        var done = false
        NIMClient.getService(AuthService::class.java).login(LoginInfo(user.imUsername, user.imToken))
            .setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo) {
                    done = true
                }

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
        idleUntil("IM login of ${user.imUsername}") { done }
    }

    /** The texts shown in the view laid out on a phone's screen. */
    fun shownTexts(view: View): List<String> {
        // Measured and laid out at exactly 1080 x 1920 so views have sizes. isShown is checked
        // only on TextViews and also covers their ancestors' visibility; TextView is matched
        // before ViewGroup.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        fun walk(v: View): List<String> = when (v) {
            is TextView -> if (v.isShown) listOf(v.text.toString()) else emptyList()
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(view)
    }
}
