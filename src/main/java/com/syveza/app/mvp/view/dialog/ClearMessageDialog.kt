/*
 * Picks its question from type. tvSure dismisses and then runs the confirm listener, while a tap
 * outside closes the dialog without calling it.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.cylatix.sweet.R
import app.ui.binding.SureDialogBinding

/** Asks before clearing the messages: type 3 marks every message read, type 4 deletes every conversation,
 * type 9 resets an AI chat. */
class ClearMessageDialog(context: Context, private val type: Int) : Dialog(context) {
    /**
     * A no-op until a listener is set.
     */
    private var onConfirm: () -> Unit = {}

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SureDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // Types 3 and 9 have their own questions; every other type, 4 included, asks the clear-all
        // question.
        binding.tvContent.setText(if (type == 3) R.string.clear_unread_ask else if (type == 9) R.string.clear_chat_ask else R.string.clear_all_ask)
        binding.tvSure.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
