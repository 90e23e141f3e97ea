/*
 * Launches the app by hand under Robolectric. It starts the server on the port of the app's
 * server_url resource, then follows each screen start from WelcomeActivity onward, building every
 * started activity from its intent. It stops when the looper idles and nothing new was started,
 * prints the last screen's visible texts, and always stops the server.
 */
package start

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cylatix.sweet.R
import com.syveza.app.mvp.ui.activity.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SweetServer

/**
 * The start command (see README): runs the launcher under Robolectric with the server stand-in on
 * this machine, follows the screens it opens and prints what the last one shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        SweetServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        try {
            var activity: Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                // Starts are read from the application's shadow, so an intent started by any
                // screen is picked up.
                val next = shadowOf(app).nextStartedActivity ?: break
                println("-> ${next.component?.shortClassName}")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                    .setup().get()
            }
            println("Screen: ${activity.javaClass.simpleName}")
            print(activity.window.decorView, "  ")
        } finally {
            // Runs even when a screen throws, so the port is freed.
            SweetServer.stop()
        }
    }

    private fun print(view: View, indent: String) {
        // A view that is not VISIBLE ends the walk for its whole subtree; blank texts are skipped,
        // and every level prints with the same indent.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
