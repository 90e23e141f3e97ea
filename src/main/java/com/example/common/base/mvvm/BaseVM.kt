/*
 * Gives each view model one page-state stream: subclasses set codes through the protected helpers,
 * and screens observe the read-only LiveData returned by getPageState.
 */
package com.example.common.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model base. The page state tells the screen to show the loading overlay (6), to close (7)
 * or to hide the overlay (8).
 */
open class BaseVM : ViewModel() {
    private val pageState = MutableLiveData<Int>()

    fun getPageState(): LiveData<Int> = pageState

    /**
     * setValue has to run on the main thread, and each call replaces the previous code.
     */
    protected fun showLoading() = pageState.setValue(6)

    protected fun closePage() = pageState.setValue(7)

    protected fun hideLoading() = pageState.setValue(8)
}
