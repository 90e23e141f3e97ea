package testing

import android.net.Uri
import android.os.Looper
import app.cylatix.sweet.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SweetServer

/**
 * Base of the tests that run screens against the server stand-in, on the port of the app's
 * server_url setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    @Before
    fun startServer() {
        SweetServer.reset()
        SweetServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port)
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
