/*
 * On the first show the calls come in this order: presenter, content view, bus registration and
 * the onViewCreated hooks, then refreshData from onStart, then onLazyInit from the first onResume.
 * refreshData runs again on every later start, while the bus subscription ends with the view in
 * onDestroyView.
 */
package base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.base.common.util.event.Event
import event.EventBus

/**
 * Fragment base of the MVP screens: makes the presenter and the content view, then runs the hooks
 * in order. onLazyInit runs once, on the first resume. Events of the app's bus reach receiverEvent.
 */
abstract class BaseFragment<P : Any> : Fragment() {

    lateinit var presenter: P

    val mPresenter: P get() = presenter

    /**
     * Held in the instance only, not in saved state, so a fragment recreated by the system runs
     * onLazyInit again.
     */
    private var lazyInitDone = false

    /**
     * One stored instance is given to both register and unregister, so unregister receives the
     * very object that was registered. Events that arrive while the fragment is not added are
     * dropped.
     */
    private val eventReceiver: (Event<*>) -> Unit = { if (isAdded) receiverEvent(it) }

    protected abstract fun createPresenter(): P

    protected abstract fun createContentView(): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = createPresenter()
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(eventReceiver)
        initParams(view)
        initView(view)
        initListener(view)
        initData()
        onViewReady(view)
    }

    override fun onResume() {
        super.onResume()
        if (!lazyInitDone) {
            lazyInitDone = true
            onLazyInit()
        }
    }

    override fun onDestroyView() {
        EventBus.unregister(eventReceiver)
        super.onDestroyView()
    }

    /** Reads the arguments, before initView. */
    open fun initParams(view: View) {}

    open fun initView(view: View) {}

    open fun initListener(view: View) {}

    open fun initData() {}

    open fun onViewReady(view: View) {}

    open fun onLazyInit() {}

    open fun refreshData() {}

    open fun receiverEvent(event: Event<*>) {}

    fun openActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(requireContext(), cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    /** Each time the page comes to the screen, refreshData reloads it. */
    override fun onStart() {
        super.onStart()
        refreshData()
    }
}
