/*
 * The InputMethodManager system service hides or shows the soft keyboard. isTouchInside tests a
 * touch against a view's on-screen bounds. setup attaches a listener for the done key, while hide
 * and show act at once.
 */
package utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Touches and the soft keyboard. */
object KeyboardHelper {
    /** The keyboard's done key closes the keyboard and leaves the field. */
    @JvmStatic
    fun setup(editText: EditText) {
        // Other editor actions return false, so the field's default handling still runs.
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            // Clearing focus after hiding keeps the cursor from staying in the field.
            view.clearFocus()
            // Returning true marks the done action as consumed.
            true
        }
    }

    /** Whether the touch falls on the view (edges included), by screen position. */
    @JvmStatic
    fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        // Raw screen coordinates are compared, so the check works whichever view received the
        // event. Example: a view at (100, 200) that is 50 wide takes rawX 150 but not 151.
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX <= location[0] + view.width &&
            event.rawY >= location[1] && event.rawY <= location[1] + view.height
    }

    /** Closes the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun hide(activity: android.app.Activity?) {
        // Without an activity or a focused view there is no window token, so nothing happens.
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the field and opens the soft keyboard on it. */
    @JvmStatic
    fun show(activity: android.app.Activity?, editText: EditText) {
        // Focus comes first, because the keyboard attaches to the focused field.
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
