/*
 * The builder fills one dialog's fields, and onCreateDialog turns them into a platform
 * AlertDialog. A button whose text was never set is left out.
 */
package app.cylatix.syveza.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import dialog.BaseDialog

/**
 * A title, a message and up to two buttons; a button closes the dialog and then runs its action.
 * Made by Builder.
 */
class CommonDialog : BaseDialog() {
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    /**
     * Actions receive the dialog itself and do nothing until a button is set.
     */
    private var onPositive: (CommonDialog) -> Unit = {}
    private var onNegative: (CommonDialog) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fields are read when the dialog is created, so builder calls made after that do not
        // change the dialog already shown.
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> onPositive(this) } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> onNegative(this) } }
        return builder.create()
    }

    /** Builds the dialog; each setter has the several names its callers use. */
    open class Builder {
        /**
         * One builder owns one dialog: build returns the same instance every time, and setters
         * called after build still change it.
         */
        private val dialog = CommonDialog()

        fun title(title: String) = apply { dialog.title = title }

        fun message(message: String?) = apply { dialog.message = message }

        fun content(content: String) = message(content)

        /**
         * A second call replaces both the text and the action.
         */
        fun positive(text: String, action: (CommonDialog) -> Unit = {}) = apply {
            dialog.positiveText = text
            dialog.onPositive = action
        }

        fun negative(text: String, action: (CommonDialog) -> Unit = {}) = apply {
            dialog.negativeText = text
            dialog.onNegative = action
        }

        /**
         * Each alias forwards to a short name, so the last call for a button wins, whichever name
         * it uses.
         */
        fun setTitle(title: String) = title(title)

        fun setMessage(message: String?) = message(message)

        fun setContent(content: String) = message(content)

        fun setPositiveButton(text: String, action: (CommonDialog) -> Unit = {}) = positive(text, action)

        fun setNegativeButton(text: String, action: (CommonDialog) -> Unit = {}) = negative(text, action)

        /** The button that only closes the dialog. */
        fun setup(cancelText: String) = negative(cancelText)

        /**
         * These wrap actions that take no dialog.
         */
        fun setConfirmButton(text: String, action: () -> Unit) = positive(text) { action() }

        fun setPositive(text: String, action: () -> Unit) = positive(text) { action() }

        fun build(): CommonDialog = dialog
    }
}
