/*
 * The binding exists from onCreateView on, and every setup hook runs after it inside
 * onViewCreated, so hooks can read binding freely.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.cylatix.syveza.base.SyveZaBaseUI
import com.base.common.base.BaseActivity

/**
 * Fragment base of the MVVM screens. The binding is the subclass's first type argument, inflated
 * through its static inflate(LayoutInflater, ViewGroup, boolean); then the hooks run in order.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // javaClass is the concrete subclass, so inflateBinding reads the binding type from its
        // nearest generic superclass. The binding is not attached to the container.
        binding = inflateBinding(javaClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These hooks run again each time the view is recreated. initData() is the only one that
        // can be switched off.
        onViewCreated(view)
        initView(view)
        initViews(view)
        initObservers(view)
        initData(view)
        if (isAutoLoadEnabled()) initData()
        loadGiftsIfEmpty()
    }

    open fun onViewCreated(view: View) {}

    open fun initView(view: View) {}

    open fun initObservers(view: View) {}

    open fun initData() {}

    /** Whether initData runs when the view is made. */
    open fun isAutoLoadEnabled(): Boolean = true

    open fun initViews(view: View) {}

    open fun initData(view: View) {}

    /** Loads the gift list when the screen has none yet. */
    open fun loadGiftsIfEmpty() {}

    /** The hosting screen when it is an MVVM one. */
    fun baseUi(): SyveZaBaseUI<*>? = activity as? SyveZaBaseUI<*>

    /** The hosting screen when it is an MVP one. */
    fun getBaseUI(): BaseActivity<*>? = activity as? BaseActivity<*>
}
