/*
 * Alongside the setup hooks, the activity keeps at most one loading dialog, driven directly or
 * from a view model's page state. It ties its event bus subscription to the lifecycle: the
 * observer added at construction registers on ON_CREATE, which is dispatched after onCreate
 * returns, and unregisters on ON_DESTROY, which is dispatched before onDestroy. Events sent during
 * the setup hooks in onCreate are therefore not received.
 */
package com.base.common.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.example.common.base.mvvm.BaseVM

/**
 * Activity base of the MVP screens: makes the presenter, sets the content view, then runs the
 * hooks in order.
 */
abstract class BaseActivity<P : Any> : AppCompatActivity() {

    lateinit var presenter: P

    private var loadingDialog: Dialog? = null

    val activity: Activity get() = this

    val context: Context get() = this

    protected abstract fun createPresenter(): P

    protected abstract fun createContentView(): View

    open fun initImmersionBar() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        setContentView(createContentView())
        initImmersionBar()
        // initData receives the intent extras, not the saved state, while initView gets the saved
        // state.
        initData(intent.extras)
        initView(savedInstanceState)
        initListener()
    }

    /** Follows the page state of the view model: 6 shows the loading dialog, 7 closes, 8 hides it. */
    fun bindViewModel(viewModel: BaseVM) {
        // Observes with this screen as the owner. Any state other than 6, 7 and 8 is ignored.
        viewModel.getPageState().observe(this) { state ->
            when (state) {
                6 -> showLoading("")
                7 -> finish()
                8 -> hideLoading()
            }
        }
    }

    fun showLoading(@StringRes message: Int) = showLoading(getString(message))

    fun showLoading(message: String) {
        // Dismissing any previous dialog first keeps at most one open and keeps loadingDialog
        // pointing at it.
        hideLoading()
        val content = LinearLayout(this)
        // These are raw pixels, since setPadding takes pixels.
        content.setPadding(48, 48, 48, 48)
        content.addView(ProgressBar(this))
        content.addView(TextView(this).apply { text = message })
        loadingDialog = Dialog(this).apply {
            // The dialog is not cancelable, so back presses do not close it and only hideLoading
            // dismisses it.
            setCancelable(false)
            setContentView(content)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun openActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(this, cls)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Dismisses the dialog so that none stays showing after the screen is destroyed.
        hideLoading()
        super.onDestroy()
    }

    private val eventReceiver: (com.base.common.util.event.Event<*>) -> Unit = { receiverEvent(it) }

    init {
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) = event.EventBus.register(eventReceiver)

            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = event.EventBus.unregister(eventReceiver)
        })
    }

    /** Events of the app's bus, while the screen lives. */
    open fun receiverEvent(event: com.base.common.util.event.Event<*>) {}

    /** Shows the loading dialog (true) or hides it (false). */
    fun setLoading(loading: Boolean) {
        if (loading) showLoading("") else hideLoading()
    }
}
