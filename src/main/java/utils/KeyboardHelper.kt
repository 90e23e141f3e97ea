package utils

import android.view.MotionEvent
import android.view.View

/** Touches and the soft keyboard. */
object KeyboardHelper {
    /** Whether the touch falls on the view (edges included), by screen position. */
    @JvmStatic
    fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX <= location[0] + view.width &&
            event.rawY >= location[1] && event.rawY <= location[1] + view.height
    }
}
