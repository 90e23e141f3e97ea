/*
 * Turns a query-style string into request parameters and, on success, saves the returned user as
 * the session user.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import com.syveza.app.mvp.bean.UserBean
import contract.ActivityCallback
import network.HttpClient
import org.json.JSONObject
import session.SessionManager
import utils.JsonUtils
import java.net.URLDecoder

/** Saves the completed profile; the saved user replaces the logged-in one. */
class SelectSexPresenter(private val view: ActivityCallback) {

    /** parameters: "&nickname=<url-encoded>&birthDate=<yyyy-MM-dd>"[&gender=...]. */
    fun updateProfile(parameters: String) {
        val request = HttpClient.instance().url(AppUrls.PROFILE_UPDATE_URL)
        // Pieces without = are dropped, so the leading & adds no empty parameter; for example,
        // "&nickname=A%2BB&x" sends only nickname = "A+B".
        parameters.split('&').filter { it.contains('=') }.forEach {
            // limit 2 keeps any further = inside the value.
            val (key, value) = it.split('=', limit = 2)
            request.param(key, URLDecoder.decode(value, "UTF-8"))
        }
        request.success { body ->
            val user = JsonUtils.fromJson(JSONObject(body).optJSONObject("data")?.toString(), UserBean::class.java)
            // If no user comes out of the reply's data, nothing is saved, and the view still gets
            // success with a null nickname.
            if (user != null) SessionManager.saveUser(user)
            view.onSubmitResult(true, user?.nickname)
        }
            .error { _, _ -> view.onSubmitResult(false, null) }
            .build()
            .execute()
    }
}
