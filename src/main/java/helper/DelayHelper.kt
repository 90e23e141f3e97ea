/*
 * Blocks touches on an activity's window by setting a window flag, then clears it from a delayed
 * runnable. A null activity does nothing.
 */
package helper

import android.app.Activity
import android.view.WindowManager

/** Short pauses of a screen. */
object DelayHelper {
    /** The screen takes no touches for the next ms milliseconds, so a tap meant for a dialog that just opened falls on nothing. */
    @JvmStatic
    fun delay(activity: Activity?, ms: Long) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // The flag is cleared on the decor view's message queue after ms milliseconds.
        window.decorView.postDelayed({ window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) }, ms)
    }
}
