/*
 * Withdraws a running match search from a small dialog: the confirm button and cancelling the
 * dialog both call stopMatch on the MatchVM that the host activity shares.
 */
package app.cylatix.syveza.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.cylatix.sweet.R
import app.cylatix.syveza.mvvm.vm.MatchVM
import app.ui.binding.ConfirmButtonBinding

/** Shown while a match is being searched: its button (or leaving the dialog) withdraws the match request. */
class StopMatchFm : DialogFragment() {
    private val matchVm: MatchVM by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConfirmButtonBinding.inflate(inflater, container, false)
        binding.btnConfirm.setText(R.string.a_b)
        binding.btnConfirm.setOnClickListener { stop() }
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        matchVm.stopMatch()
    }

    private fun stop() {
        matchVm.stopMatch()
        // Dismissing does not trigger onCancel, so one tap withdraws the request once; allowing
        // state loss avoids a crash when the tap comes after the state was saved.
        dismissAllowingStateLoss()
    }
}
