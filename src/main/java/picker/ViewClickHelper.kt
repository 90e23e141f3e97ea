/*
 * A view's click listener is wrapped with a timestamp of its own, and taps closer together than
 * INTERVAL_MS are dropped.
 */
package picker

import android.view.View

/** Clicks that ignore repeated taps. */
object ViewClickHelper {
    private const val INTERVAL_MS = 500L

    /** Runs action on a click, unless the view was clicked less than half a second before. */
    @JvmStatic
    fun setOnSafeClick(view: View, action: (View) -> Unit) {
        // Each call keeps its own last time inside the listener. It starts at 0, so the first
        // click runs.
        var last = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - last >= INTERVAL_MS) {
                last = now
                action(it)
            }
        }
    }
}
