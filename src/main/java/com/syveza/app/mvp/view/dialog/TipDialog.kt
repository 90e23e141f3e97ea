/*
 * Shows a one-button notice; the constructor inflates the layout, fills in the title and message,
 * and makes the button dismiss, so callers only need to call show().
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.SureDialogBinding

/** A notice with one button that closes it; title is a string resource, -1 for none. */
class TipDialog(context: Context, title: Int, message: String?) : Dialog(context) {
    private val binding = SureDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // With -1 the title is never set, so the window title stays as it was.
        if (title != -1) setTitle(title)
        binding.tvContent.text = message
        binding.tvSure.setOnClickListener { dismiss() }
    }
}
