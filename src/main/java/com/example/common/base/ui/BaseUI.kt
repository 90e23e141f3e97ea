/*
 * Fixes the order of a screen's setup. The content view is set first, so every later hook can find
 * its views; then views, title bar, observers, listeners, data and list run in that order.
 * Subclasses override only the hooks they need, since each default does nothing.
 */
package com.example.common.base.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base of the MVVM screens: sets the content view, then runs the hooks in order.
 */
open class BaseUI : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view comes from inflateContentView, which inflates getLayoutId by default; a
        // subclass returns a layout id or overrides the method to build the view another way.
        setContentView(inflateContentView())
        initView()
        initViews()
        initTitleBar()
        initObservers()
        observeViewModel()
        initEvents()
        initClickListeners()
        initData()
        loadData()
        resetList()
    }

    open fun inflateContentView(): View = layoutInflater.inflate(getLayoutId(), null)

    open fun getLayoutId(): Int = 0

    open fun initView() {}

    open fun initViews() {}

    open fun initTitleBar() {}

    open fun initObservers() {}

    open fun observeViewModel() {}

    open fun initEvents() {}

    open fun initClickListeners() {}

    open fun initData() {}

    open fun loadData() {}

    open fun resetList() {}
}
