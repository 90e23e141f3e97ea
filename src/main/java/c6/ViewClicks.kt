/*
 * Both extensions share one rule: a click runs only if 500 ms have passed since the last click
 * that ran, and ignored clicks do not restart the window.
 */
package c6

import android.os.SystemClock
import android.view.View

/** Sets the click listener, ignoring a second click on the view within half a second. */
fun View.clickWithDebounce(listener: View.OnClickListener) {
    // Starting at -500 lets the first click pass, since elapsed time is never negative. Each call
    // keeps its own last.
    var last = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500L) {
            last = now
            listener.onClick(it)
        }
    }
}

/** Runs the action on a click, ignoring a second click on the view within half a second. */
fun View.clicks(action: () -> Unit) = clickWithDebounce { action() }
