/*
 * Keeps the confirm action, which does nothing until set, and binds it to btnOk in initView. show
 * uses the fixed tag ConfirmDialog.
 */
package app.cylatix.syveza.dialog

import androidx.fragment.app.FragmentManager
import app.ui.binding.ConfirmDialogBinding
import y5.BaseDialog

/** Asks once more before an action: its button runs the confirm listener. */
class ConfirmDialog : BaseDialog<ConfirmDialogBinding>() {

    private var onConfirm: () -> Unit = {}

    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun show(manager: FragmentManager) = show(manager, "ConfirmDialog")

    override fun initView() {
        binding.btnOk.setOnClickListener { onConfirm() }
    }
}
