/*
 * Reloads the account's sign-in ways whenever the session refreshes, and reports success or the
 * server's message through onAccountInfoLoaded. The event receiver is registered at construction
 * and unregistered when the callback's lifecycle is destroyed.
 */
package com.syveza.app.mvp.presenter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.AppUrls
import com.base.common.util.event.Event
import contract.ResultCallback
import event.EventBus
import network.HttpClient
import session.UserSession

/**
 * The account-security screen's calls: each UserSession.refresh loads the account's sign-in ways
 * (phone, password, Google) for the callback, while the callback's screen lives.
 */
class AccountSafePresenter(private val callback: ResultCallback) {

    /**
     * Held in a field so the same function instance can be unregistered later; events with other
     * codes are ignored.
     */
    private val receiver: (Event<*>) -> Unit = { if (it.code == UserSession.REFRESH) loadAccountInfo() }

    init {
        EventBus.register(receiver)
        (callback as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = EventBus.unregister(receiver)
        })
    }

    fun loadAccountInfo() {
        HttpClient.instance().url(AppUrls.ACCOUNT_INFO_URL)
            .success { callback.onAccountInfoLoaded(true, it) }
            .error { _, msg -> callback.onAccountInfoLoaded(false, msg ?: "") }
            .build().execute()
    }
}
