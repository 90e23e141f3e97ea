/*
 * A FrameLayout that inflates the chat input layout into itself and gives the live room its typed
 * text, its send button and show, hide and lift controls. The host sets the send click with
 * setBtnSendOnClickListener, reads content and then calls clearInput. The keyboard height comes
 * from outside through setKeyboardHeight.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ChatInputBinding

/** The message input of a live room: a text field and its send button, shown and hidden on demand. */
class LiveInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the input layout is added under this view as it is
     * constructed.
     */
    private val binding = ChatInputBinding.inflate(LayoutInflater.from(context), this, true)

    val btnSendView: View get() = binding.btnSend

    /** The text typed. */
    val content: String get() = binding.etContent.text.toString()

    fun clearInput() {
        binding.etContent.setText("")
    }

    /** Keeps the input above a soft keyboard this many pixels high (0: none). */
    fun setKeyboardHeight(keyboardHeight: Int) {
        // A negative translation moves the view up: a height of 800 shifts it 800 px up, and 0
        // puts it back.
        translationY = -keyboardHeight.toFloat()
    }

    /** Shows the input (and focuses its field), or hides it. */
    fun toggleInput() {
        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Focus is requested only on the showing path; hiding leaves focus where it is.
        if (visibility == View.VISIBLE) binding.etContent.requestFocus()
    }

    fun setBtnSendOnClickListener(listener: OnClickListener?) {
        binding.btnSend.setOnClickListener(listener)
    }
}
