/*
 * Loads the Me tab. loadUserInfo is called before the profile request is sent, and only successful
 * replies reach the view.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import k5.MyView
import network.HttpClient
import session.SessionManager
import utils.SpUtils

/** Loads the Me tab: the user's own profile (cached for the next start) and wallet. */
class MyPresenter(private val view: MyView) {

    fun requestUserInfo() {
        view.loadUserInfo()
        HttpClient.instance().url(AppUrls.MY_USER_INFO_URL).success { json ->
            SpUtils.put(SessionManager.USER_INFO_KEY, json)
            view.onUserInfoLoaded(json)
        }.build().execute()
    }

    fun requestWalletInfo() {
        HttpClient.instance().url(AppUrls.MY_WALLET_URL).success { json -> view.onWalletLoaded(json) }.build().execute()
    }
}
