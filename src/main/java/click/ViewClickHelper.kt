/*
 * All three entry points end in setThrottledClick, which keeps the last run time inside the
 * listener it installs, one per view and call.
 */
package click

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore repeated taps. */
object ViewClickHelper {
    /** Runs the action on a tap, ignoring taps within intervalMs of the last one that ran. */
    @JvmStatic
    fun setThrottledClick(view: View, action: () -> Unit, intervalMs: Long) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // A last of 0 marks that no tap has run yet, and ignored taps leave last unchanged.
            // With 500 ms, taps at 2000, 2300 and 2600 run the first and the third.
            if (last == 0L || now - last >= intervalMs) {
                last = now
                action()
            }
        }
    }

    /** Calls the listener with the view on a tap, ignoring taps within half a second of the last one that ran. */
    @JvmStatic
    fun setClickListener(view: View, listener: (View) -> Unit) = setThrottledClick(view, { listener(view) }, 500L)

    /** Like setClickListener, with a click listener. */
    @JvmStatic
    fun setSafeClick(view: View, listener: View.OnClickListener) = setClickListener(view) { listener.onClick(it) }
}
