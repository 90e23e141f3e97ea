/*
 * Shows the dialog with the subclass's simple name as the fragment tag, so callers pass only the
 * manager.
 */
package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dialog base of the dialogs made by a builder: shown on a fragment manager. */
abstract class BaseDialog : DialogFragment() {

    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)
}
