/*
 * Inflates the shared message layout and fills its text and button from string resources. The
 * button starts the check-in activity from the dialog's context and then closes the dialog.
 */
package app.cylatix.syveza.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.cylatix.sweet.R
import app.cylatix.syveza.ui.SignInUI
import app.ui.binding.DialogMessageBinding

/** The sign-in box of the Message tab: tells about the daily check-in and opens the check-in page. */
class SignInDialog : DialogFragment() {

    /**
     * The fixed tag lets the fragment manager look this dialog up by name.
     */
    fun show(manager: FragmentManager) = show(manager, "SignInDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMessageBinding.inflate(inflater, container, false)
        binding.tvContent.setText(R.string.sign_in_box)
        binding.btnOk.setText(R.string.sign_in_open)
        binding.btnOk.setOnClickListener {
            // The activity starts before dismiss, while the fragment is still attached and
            // requireContext succeeds.
            startActivity(Intent(requireContext(), SignInUI::class.java))
            dismiss()
        }
        return binding.root
    }
}
