/*
 * A builder that takes the chat input views through chained add calls and wires their listeners.
 * The only state is the views' visibility: a visible voice button means talk mode, and a visible
 * gift panel means the panel is open. Every add call is optional, and null-safe calls skip any
 * view that was not added. isLoaded is set from outside and chooses which event the gift button
 * posts.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.base.common.util.event.Event
import event.EventBus

/**
 * The chat's input area: the text field and the hold-to-talk button take turns, and the bottom panel
 * with the gift panel opens in place of the keyboard. Opening the gift panel asks for the gift list
 * (event "get_gift_list") until it is loaded, and for the wallet (event "get_im_wallet") after.
 */
class KeyboardAdjuster private constructor(private val activity: Activity) {
    /**
     * Set from outside once the gift list has arrived. Until then, each opening of the panel asks
     * for the list again.
     */
    var isLoaded = false

    private var editText: EditText? = null
    private var bottomLayout: View? = null
    private var sendLayout: View? = null
    private var voiceButton: View? = null
    private var giftPanel: View? = null

    fun addEditText(editText: EditText) = apply {
        this.editText = editText
        // Focusing or tapping the field closes the panels, so the keyboard and the panel never
        // show together.
        editText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) hidePanel() }
        editText.setOnClickListener { hidePanel() }
    }

    fun addBottomLayout(view: View) = apply {
        bottomLayout = view
        view.visibility = View.GONE
    }

    fun addSendLayout(view: View) = apply { sendLayout = view }

    /** Switches between typing and talking. */
    fun addVoiceSwitch(view: View) = apply {
        view.setOnClickListener {
            // Talk mode starts when the voice button is not visible. Example: on the first tap
            // after addVoiceButton hid it, talking is true, so the voice button shows and the send
            // layout hides.
            val talking = voiceButton?.visibility != View.VISIBLE
            hideKeyboardPanel()
            voiceButton?.visibility = if (talking) View.VISIBLE else View.GONE
            sendLayout?.visibility = if (talking) View.GONE else View.VISIBLE
        }
    }

    fun addVoiceButton(view: View) = apply {
        voiceButton = view
        view.visibility = View.GONE
    }

    fun addGiftPanel(view: View, height: Int) = apply {
        giftPanel = view
        // The height is in pixels. It is skipped if the view has no layout params yet.
        view.layoutParams?.height = height
        view.visibility = View.GONE
    }

    /** Opens the gift panel, or closes it when open. */
    fun addGiftButton(view: View) = apply {
        view.setOnClickListener {
            if (giftPanel?.visibility == View.VISIBLE) {
                hideKeyboardPanel()
            } else {
                // The keyboard is hidden first, so the panel takes its place.
                hideKeyboard()
                bottomLayout?.visibility = View.VISIBLE
                giftPanel?.visibility = View.VISIBLE
                EventBus.post(Event(if (isLoaded) "get_im_wallet" else "get_gift_list", null))
            }
        }
    }

    /** Closes the keyboard and the panels. */
    fun hideKeyboardPanel() {
        hidePanel()
        hideKeyboard()
    }

    private fun hidePanel() {
        giftPanel?.visibility = View.GONE
        bottomLayout?.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The decor view's token closes the keyboard whichever view holds focus.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    companion object {
        @JvmStatic
        fun attach(activity: Activity): KeyboardAdjuster = KeyboardAdjuster(activity)
    }
}
