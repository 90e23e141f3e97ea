/*
 * Routes the app start. Without a stored session it goes straight to the phone login. With one, it
 * rebuilds the saved LoginBean from its JSON in SharedPreferences and starts the NIM login with
 * its IM account and token. All three callback outcomes open MainActivity, so an IM login failure
 * never keeps the user out. Every route finishes this activity, so back doesn't return to it.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WelcomeBinding
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.syveza.app.mvp.bean.LoginBean
import session.SessionManager
import utils.JsonUtils
import utils.SpUtils

/**
 * The launcher: with a saved login, logs its IM account in (as a fresh login does) and opens MainActivity;
 * LoginForPhoneActivity otherwise.
 */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WelcomeBinding.inflate(layoutInflater).root)
        // open returns Unit, so this return both navigates and stops the rest of onCreate.
        if (!SessionManager.isLoggedIn()) return open(LoginForPhoneActivity::class.java)
        // data, user and info may each be null; the safe calls then pass null fields to LoginInfo
        // rather than throwing here.
        val login = JsonUtils.fromJson(SpUtils.getString(SessionManager.LOGIN_KEY), LoginBean::class.java).data
        NIMClient.getService(AuthService::class.java).login(LoginInfo(login?.user?.imUsername, login?.info?.imLoginToken))
            .setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) = open(MainActivity::class.java)

                override fun onFailed(code: Int) = open(MainActivity::class.java)

                override fun onException(exception: Throwable?) = open(MainActivity::class.java)
            })
    }

    private fun open(next: Class<*>) {
        startActivity(Intent(this, next))
        finish()
    }
}
