/*
 * Builds its view in init from type, and tvSure dismisses first, then runs the confirm listener.
 * The listener is a no-op until setOnConfirmListener is called.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.cylatix.sweet.R
import app.ui.binding.SureDialogBinding

/** Why a call needs a permission (type 6: the camera, 7: the microphone); its button runs the confirm listener. */
class PermissionDialog(context: Context?, type: Int) : Dialog(context!!) {
    private val binding = SureDialogBinding.inflate(LayoutInflater.from(context))
    private var onConfirm: () -> Unit = {}

    init {
        setContentView(binding.root)
        // Only TYPE_CAMERA is compared, so 7 and any unknown value share the microphone text.
        binding.tvContent.setText(if (type == TYPE_CAMERA) R.string.permission_camera_call else R.string.permission_microphone_call)
        binding.tvSure.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    companion object {
        const val TYPE_CAMERA = 6
        const val TYPE_MICROPHONE = 7
    }
}
