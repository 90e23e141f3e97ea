package testing

import android.os.Looper
import api.AppUrls
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.SweetServer
import session.SessionManager

/**
 * Base of the tests that run screens against the server stand-in, on a free port of this machine
 * that the app's server address is pointed at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    @Before
    fun startServer() {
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
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
