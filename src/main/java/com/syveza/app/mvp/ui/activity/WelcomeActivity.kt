package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WelcomeBinding
import session.SessionManager

/** The launcher: opens MainActivity when a login is saved, LoginForPhoneActivity otherwise. */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WelcomeBinding.inflate(layoutInflater).root)
        val next = if (SessionManager.isLoggedIn()) MainActivity::class.java else LoginForPhoneActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
