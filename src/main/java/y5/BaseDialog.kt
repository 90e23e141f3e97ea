/*
 * The subclass's binding is inflated in onCreateView, and initView runs in onViewCreated once the
 * views exist. The window is sized and placed in onStart. Subclasses override height, gravity and
 * initView.
 */
package y5

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import base.inflateBinding

/**
 * Dialog on a view binding (the subclass's first type argument): full width, `height` high, placed
 * at `gravity`; initView runs once the view is made.
 */
abstract class BaseDialog<B : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView; as a lateinit, reading it earlier throws.
     */
    lateinit var binding: B

    open val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val gravity: Int
        get() = Gravity.CENTER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(javaClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The layout is applied in onStart, when the dialog's window exists. The width is always
        // full, and only the height and the gravity vary.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            it.setGravity(gravity)
        }
    }

    open fun initView() {}
}
