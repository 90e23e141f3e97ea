/*
 * Sets its content in the constructor, so the message is in place before show. A tap anywhere on
 * the content dismisses it.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ContentOnlyBinding

/** A notice over the call screen that the user taps away. */
class InfoDialog(context: Context, message: String?) : Dialog(context) {
    private val binding = ContentOnlyBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.tvContent.text = message
        binding.root.setOnClickListener { dismiss() }
    }
}
