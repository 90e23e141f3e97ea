/*
 * Handles the password step after a phone number has been entered, reusing the reset-password
 * layout with its code group and forget link hidden. The extras are read in initData and pick the
 * title and the action. submit checks the length, then either asks the presenter to register or
 * log in, with the answer coming back through onLoginResponse, or sends the bind or set-password
 * request itself. A successful login signs in through the presenter and opens either the main
 * screen or sex selection. Both paths also close InputPhoneActivity.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import analytics.EventReporter
import api.AppUrls
import app.cylatix.sweet.R
import app.ui.binding.ResetPasswordBinding
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.singular.sdk.Events
import com.syveza.app.mvp.presenter.LoginForPhonePresenter
import listener.LoginResultListener
import network.HttpClient
import session.SessionManager
import utils.StringUtils
import utils.ToastUtil

/**
 * The password step of a phone number (extras type, phone, phoneCode, flag): type 0 registers it,
 * 1 logs in, 3 links it to the logged-in account, 4 sets its password.
 */
class LoginActivity : BaseActivity<LoginForPhonePresenter>(), LoginResultListener {
    private lateinit var binding: ResetPasswordBinding
    /**
     * Defaults to 1, logging in, when the extra is absent.
     */
    private var type = 1
    private var phone: String? = null
    private var phoneCode: String? = null

    override fun createPresenter() = LoginForPhonePresenter(this)

    override fun createContentView(): View {
        binding = ResetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        phone = intent.getStringExtra("phone")
        phoneCode = intent.getStringExtra("phoneCode")
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewTitleBar.tvTitle.setText(
            when (type) {
                0 -> R.string.login_register_title
                1 -> R.string.login_password_title
                3 -> R.string.a7f
                else -> R.string.a15
            }
        )
        val flag = intent.getIntExtra("flag", 0)
        // flag is a drawable resource id. The default 0 keeps the layout's own image.
        if (flag > 0) binding.ivRegion.setImageResource(flag)
        binding.tvRegion.text = StringUtils.format("+%s", phoneCode)
        binding.tvPhone.text = phone
        binding.groupCode.visibility = View.GONE
        binding.tvForgetPassword.visibility = View.GONE
        binding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun initListener() {
        binding.viewTitleBar.flTitleBack.setOnClickListener { finish() }
        binding.ivPwdShow.setOnClickListener {
            // The current transformation method tells whether the password is hidden, so each tap
            // flips between masked and plain text.
            val hidden = binding.etPwd.transformationMethod is PasswordTransformationMethod
            binding.etPwd.transformationMethod =
                if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Keeps the cursor at the end of the text after the transformation is swapped.
            binding.etPwd.setSelection(binding.etPwd.text.length)
        }
        binding.btnNext.setOnClickListener { submit() }
    }

    private fun submit() {
        val password = binding.etPwd.text.toString()
        // Passwords shorter than 6 characters, such as "12345", are rejected before any loading or
        // request starts.
        if (password.length < 6) {
            ToastUtil.show(context, R.string.login_password_short)
            return
        }
        // Every path must hide this loading: the HTTP callbacks below do so themselves, while
        // register and login hide it in onLoginResponse.
        showLoading(R.string.a4p)
        // Types 0 and 1 go through the presenter. Type 3 posts to the bind URL, and every other
        // type, 4 included, posts to the password URL.
        when (type) {
            0 -> presenter.registerByPhone(phoneCode, phone, password)
            1 -> presenter.loginByPhone(phoneCode, phone, password)
            else -> HttpClient.instance()
                .url(if (type == 3) AppUrls.PHONE_BIND_URL else AppUrls.PHONE_PASSWORD_URL)
                .param("regionCode", phoneCode)
                .param("phone", phone)
                .param("password", password)
                .success {
                    hideLoading()
                    ToastUtil.show(context, R.string.login_password_saved)
                    // Also finishes any open InputPhoneActivity, so the flow leaves both screens
                    // at once.
                    ActivityUtils.finishActivity(InputPhoneActivity::class.java)
                    finish()
                }
                .error { _, msg ->
                    hideLoading()
                    ToastUtil.show(context, msg)
                }
                .build()
                .execute()
        }
    }

    override fun onLoginResponse(isSuccess: Boolean, response: String, avatarPath: String?, nickName: String?) {
        // On failure the response is the message to show.
        if (!isSuccess) {
            hideLoading()
            ToastUtil.show(context, response)
            return
        }
        // signIn turns the login response into a user. A null user is treated as a failed login.
        presenter.signIn(response) { user ->
            hideLoading()
            if (user == null) {
                ToastUtil.show(context, R.string.a4s)
                return@signIn
            }
            SessionManager.clearSession()
            // A user with both a gender and a nickname goes to the main screen and reports
            // sngLogin. Otherwise the user still has to pick a sex.
            if (StringUtils.isNotBlank(user.gender) && StringUtils.isNotBlank(user.nickname)) {
                EventReporter.reportEvent(Events.sngLogin.toString())
                openActivity(MainActivity::class.java)
            } else {
                openActivity(SelectSexActivity::class.java)
            }
            ActivityUtils.finishActivity(InputPhoneActivity::class.java)
            finish()
        }
    }
}
