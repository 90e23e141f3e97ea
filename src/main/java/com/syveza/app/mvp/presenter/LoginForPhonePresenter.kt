/*
 * Sends each login or registration request to the server through one shared call helper, and hands
 * the raw reply, or the failure message, to LoginResultListener. signIn is the second step a
 * caller runs after a successful reply. It parses LoginBean, logs the NIM account in with the IM
 * username and token, and only then stores the reply and logs a login event.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import helper.EventTracker
import listener.LoginResultListener
import network.HttpClient
import session.SessionManager
import utils.JsonUtils
import utils.SpUtils

/**
 * The login calls (Google, device, phone and password); each answers through
 * LoginResultListener.onLoginResponse with the server's reply, or its message on failure.
 */
class LoginForPhonePresenter(private val listener: LoginResultListener) {

    fun loginWithThirdParty(
        idToken: String?, registrationId: String, type: Int, channel: String, appId: String,
        avatar: String?, nickname: String?,
    ) {
        // avatar and nickname are sent to the server and also passed back unchanged to the
        // listener; the other logins pass null for both.
        call(
            HttpClient.instance().url(AppUrls.LOGIN_THIRD_PARTY_URL)
                .param("idToken", idToken).param("registrationId", registrationId).param("type", type)
                .param("channel", channel).param("appId", appId).param("avatar", avatar).param("nickname", nickname),
            avatar, nickname
        )
    }

    fun loginByDevice(data: String?) {
        call(HttpClient.instance().url(AppUrls.LOGIN_DEVICE_URL).param("data", data), null, null)
    }

    fun loginByPhone(regionCode: String?, phone: String?, password: String) {
        call(phoneCall(AppUrls.PHONE_LOGIN_URL, regionCode, phone, password), null, null)
    }

    fun registerByPhone(regionCode: String?, phone: String?, password: String) {
        call(phoneCall(AppUrls.PHONE_REGISTER_URL, regionCode, phone, password), null, null)
    }

    /**
     * Completes a successful login: logs the IM account in, then stores the reply under
     * "login_user_token" (as LoginForPhoneActivity does); done gets the user, or null when the IM
     * login failed.
     */
    fun signIn(response: String, done: (UserBean?) -> Unit) {
        val loginBean = JsonUtils.fromJson(response, LoginBean::class.java)
        // Both values come from the parsed reply and may be null when data, user or info is
        // missing.
        val info = LoginInfo(loginBean.data?.user?.imUsername, loginBean.data?.info?.imLoginToken)
        NIMClient.getService(AuthService::class.java).login(info)
            .setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    // The reply is stored only after the IM login succeeds, so a failed IM login
                    // leaves nothing stored under the login key.
                    SpUtils.put(SessionManager.LOGIN_KEY, response)
                    EventTracker.getInstance().logEvent("login")
                    done(loginBean.data?.user)
                }

                // The failure code and the exception are dropped; the caller sees only null.
                override fun onFailed(code: Int) = done(null)

                override fun onException(exception: Throwable?) = done(null)
            })
    }

    /**
     * Phone login and registration send the same three parameters and differ only in url.
     */
    private fun phoneCall(url: String, regionCode: String?, phone: String?, password: String) =
        HttpClient.instance().url(url).param("regionCode", regionCode).param("phone", phone).param("password", password)

    private fun call(request: HttpClient, avatar: String?, nickname: String?) {
        // Success passes the raw reply on; a null failure message becomes an empty string, and
        // avatar and nickname are passed back in both cases.
        request.success { listener.onLoginResponse(true, it, avatar, nickname) }
            .error { _, msg -> listener.onLoginResponse(false, msg ?: "", avatar, nickname) }
            .build()
            .execute()
    }
}
