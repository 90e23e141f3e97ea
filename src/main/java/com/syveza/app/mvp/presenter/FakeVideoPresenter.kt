/*
 * Tells the view that the call has started, and collects the Rx disposables the screen adds.
 */
package com.syveza.app.mvp.presenter

import android.os.Handler
import android.os.Looper
import contract.FakeVideoView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The recorded-video call: tells the screen the call has started once it is up, and keeps its timers. */
class FakeVideoPresenter(view: FakeVideoView) {
    private val disposables = CompositeDisposable()

    init {
        // Posted to the main looper, so onCallStart runs on the main thread in a later message,
        // not inside the constructor.
        Handler(Looper.getMainLooper()).post { view.onCallStart() }
    }

    fun addDispose(d: Disposable) {
        disposables.add(d)
    }
}
