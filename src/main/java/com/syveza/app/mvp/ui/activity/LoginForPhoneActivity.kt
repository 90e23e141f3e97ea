/*
 * Shows the sign-in screen and runs two login paths, Google sign-in and device login, both of
 * which open a loading dialog and call the presenter. The presenter answers through
 * onLoginResponse, which parses the response as LoginBean and logs into NIMClient. Only when that
 * IM login succeeds is the raw response stored and completeLogin chosen to route to MainActivity
 * or SelectSexActivity. Google sign-in leaves through startActivityForResult and comes back via
 * onActivityResult to handleGoogleSignIn. Every failure branch calls hideLoading so the dialog
 * opened in onClick is closed.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import app.cylatix.sweet.R
import app.ui.binding.LoginMethodBinding

import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.EncryptUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.LoginForPhonePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo

import device.DeviceIdHelper

import api.AppUrls

import extension.bindClick
import listener.LoginResultListener
import session.SessionManager
import common.BackPressTracker
import tools.CryptoUtil
import helper.EventTracker
import manager.ActivityStack
import analytics.EventReporter
import utils.AppLogger
import utils.JsonUtils
import utils.ResourceUtil
import utils.SpUtils
import utils.StringUtils
import utils.ToastUtil
import image.ImageLoader

import java.nio.charset.StandardCharsets

/**
 * 谷歌和设备登录
 */
class LoginForPhoneActivity : BaseActivity<LoginForPhonePresenter>(),
    View.OnClickListener, LoginResultListener {
    /**
     * Request code that links the sign-in intent launched in onClick to the result checked in
     * onActivityResult; results with any other request code are ignored there.
     */
    val googleSignInRequestCode = 10001
    override fun createPresenter(): LoginForPhonePresenter {
        return LoginForPhonePresenter(this)
    }

    //处理谷歌登录回调
    private fun handleGoogleSignIn(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException rethrows a failed sign-in as ApiException, so the
            // presenter is only called with a signed-in account and every failure lands in the
            // catch below.
            val account = completedTask.getResult(
                ApiException::class.java
            )
            // idToken is only filled because onClick asks for it with requestIdToken; the photo
            // URL goes as a string or null.
            presenter.loginWithThirdParty(
                account.idToken,
                MyApplication.getRegistrationId(),
                1, //1为谷歌登录
                MyApplication.getChannel(),
                MyApplication.getInstance().appId,
                account.photoUrl?.toString(),
                account.displayName
            )
            AppLogger.log("account=" + account.id)
            AppLogger.log("account.photoUrl=" + account.photoUrl)
            AppLogger.log("account.displayName=" + account.displayName)
            AppLogger.log("account.familyName=" + account.familyName)
            AppLogger.log("account.givenName=" + account.givenName)
        } catch (e: ApiException) {
            //失败
            AppLogger.log("Google Login Fail =" + JsonUtils.toJson(e))
            // Closes the loading dialog that onClick opened before launching sign-in.
            hideLoading()
            ToastUtil.show(context, R.string.a4s)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //谷歌登录回调
        if (requestCode == googleSignInRequestCode) {
            // Only the request code set in onClick reaches here; the parsed task goes straight to
            // handleGoogleSignIn, which handles both success and failure.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignIn(task)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initImmersionBar() {
        // Hides the system bars and lays content full screen behind a transparent status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_BAR)
            .fullScreen(true)
            .init()
    }

    override fun onBackPressed() {
        // finishAll runs before the default back handling, so it takes effect before this activity
        // finishes itself.
        ActivityStack.finishAll()
        super.onBackPressed()
    }

    override fun initListener() {
        // All three views route to onClick below; btnMore gets its own listener in initView
        // instead.
        viewBinding.ivPhone.bindClick(this)
        viewBinding.btnDeviceLogin.bindClick(this)
        viewBinding.btnGoogleLogin.bindClick(this)
    }

    lateinit var viewBinding: LoginMethodBinding
    override fun createContentView(): View {
        // Assigns the lateinit viewBinding; initView, initListener and onClick all read it and
        // would throw if they ran before this.
        viewBinding = LoginMethodBinding.inflate(layoutInflater)
        return viewBinding.getRoot()
    }

    override fun initView(savedInstanceState: Bundle?) {
        BackPressTracker().track()

        //温馨提示
        val builder = SpannableStringBuilder()
        // The agreement line is built from four appended pieces; only the two ClickableSpan pieces
        // react to taps, each opening WebActivity.
        builder.append(
            "By signing up or logging in, you accept our\n",
            ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(
            "Terms of service", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //用户服务协议
                    AppLogger.log("点击了用户服务协议")
                    val intent = Intent(context, WebActivity::class.java)
                    // WebActivity gets the page to load in the url extra and its header text in
                    // the title extra.
                    intent.putExtra("url", AppUrls.AGREEMENT_URL)
                    intent.putExtra("title", ResourceUtil.getString(context, R.string.a0m))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Not calling super sets only the link color, so the default ClickableSpan
                    // underline is not drawn.
                    ds.color = Color.parseColor("#FFEB6300")
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(
            " and ", ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(
            "Privacy Policy", object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //隐私协议
                    AppLogger.log("点击了隐私协议")
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", AppUrls.PRIVACY_POLICY_URL)
                    intent.putExtra("title", ResourceUtil.getString(context, R.string.a0l))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FFEB6300")
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvAgreement.setText(builder)
        // A transparent highlight stops the TextView from tinting a link while it is tapped.
        viewBinding.tvAgreement.setHighlightColor(Color.TRANSPARENT)
        // LinkMovementMethod is what passes taps to the ClickableSpan onClick handlers; without it
        // the links would draw but not respond.
        viewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance())

        //设置封面
        ImageLoader.loadImage(this, R.mipmap.u, viewBinding.ivCover)

        //隐藏手机输入按钮
        viewBinding.ivPhone.visibility = View.GONE

        //更多按钮点击
        viewBinding.btnMore.bindClick(View.OnClickListener {
            //显示谷歌登录
            viewBinding.btnGoogleLogin.visibility = View.VISIBLE
            // The Google button is only reachable through btnMore, which hides itself so it works
            // once per screen.
            viewBinding.btnMore.visibility = View.GONE
        })
    }

    override fun onClick(v: View) {
        // Views are matched by identity against the bound views; a click from any other view does
        // nothing.
        if (v === viewBinding.ivPhone) {
            //手机登录
            openActivity(InputPhoneActivity::class.java)
        } else if (v === viewBinding.btnGoogleLogin) {
            // This dialog is closed either by the catch in handleGoogleSignIn or by
            // onLoginResponse.
            showLoading(R.string.a4p)
            //Google登录
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail() // 请求用户的电子邮件地址
                    .requestIdToken(ResourceUtil.getString(context, R.string.google_login_token))
                    .build()
            // The google_login_token string is passed as the server client ID, which is what makes
            // the returned account carry an idToken.
            val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
            //先注销，再登录
            mGoogleSignInClient.signOut()
            // signOut is started but not awaited; it drops the cached account so the user can
            // choose an account rather than reuse the last one.
            startActivityForResult(mGoogleSignInClient.signInIntent, googleSignInRequestCode)
        } else if (v === viewBinding.btnDeviceLogin) {
            //设备登录
            showLoading(R.string.a4p)
            //获取设备ID
            val deviceId: String = DeviceIdHelper.getDeviceId()
            //获取时间戳
            val timestamp: Long = System.currentTimeMillis()
            //获取注册ID
            val registrationId: String = MyApplication.getRegistrationId()
            //获取品牌
            val brand: String = Build.BRAND
            //获取型号
            val model: String = Build.MODEL
            // sign is the lowercase hex MD5 of the device ID followed by the decimal timestamp;
            // device ID "abc" with timestamp 42 hashes the text "abc42". The device ID itself is
            // not put in the body.
            val sign: String = EncryptUtils.encryptMD5ToString(
                (deviceId + timestamp).toByteArray(StandardCharsets.UTF_8)
            ).lowercase()
            // The same timestamp goes into both the sign and the body.
            val json: String = JsonUtils.toJson(
                DeviceLoginBody(registrationId, brand, model, sign, timestamp)
            )
            // encrypt returns a nullable string, which is passed to the presenter unchanged.
            val encryptedBody: String? = CryptoUtil.encrypt(json)
            presenter.loginByDevice(encryptedBody)
        }
    }

    //登录接口回调
    override fun onLoginResponse(
        isSuccess: Boolean,
        response: String,
        avatarPath: String?,
        nickName: String?,
    ) {
        // A failed response only hides the dialog; no message is shown from this method.
        if (isSuccess) {
            //如果登录成功
            val loginBean: LoginBean = JsonUtils.fromJson(response, LoginBean::class.java)
            //登录网易云信
            val loginInfo: LoginInfo = LoginInfo(
                loginBean.data?.user?.imUsername,
                loginBean.data?.info?.imLoginToken
            )
            // The IM username and token may be null and are passed through as they are; the rest
            // of the login waits for this callback.
            NIMClient.getService(AuthService::class.java).login(loginInfo)
                .setCallback(object : RequestCallback<LoginInfo?> {
                    // Only this branch stores the raw login response, so a failed IM login leaves
                    // nothing saved.
                    override fun onSuccess(param: LoginInfo?) {
                        //隐藏弹框
                        hideLoading()
                        //登录云信成功，存储token
                        SpUtils.put("login_user_token", response)
                        // The analytics event fires only after the IM login succeeds.
                        EventTracker.getInstance().logEvent("login")
                        //调用登录完成
                        if (avatarPath == null || nickName == null) {
                            //未传入头像或昵称时使用第三方资料
                            if (loginBean.data?.thirdPartyUserProfile != null) {
                                // When the caller gave no avatar or nickname and the server sent a
                                // third-party profile, that profile's avatar and name replace
                                // both; the return skips the fallback below even when user is
                                // null.
                                loginBean.data?.user?.let {
                                    completeLogin(
                                        it,
                                        loginBean.data!!.thirdPartyUserProfile!!.avatar,
                                        loginBean.data!!.thirdPartyUserProfile!!.name
                                    )
                                }
                                return
                            }
                        }
                        // Otherwise the caller's values go through even if one of them is null; a
                        // null user ends here with the dialog hidden and no navigation.
                        loginBean.data?.user?.let {
                            completeLogin(
                                it,
                                avatarPath,
                                nickName
                            )
                        }
                    }

                    override fun onFailed(code: Int) {
                        //隐藏弹框
                        hideLoading()
                        // An IM failure shows the same error toast as a failed Google sign-in.
                        ToastUtil.show(context, R.string.a4s)
                        AppLogger.logError("NIMCLIENT", "EROROR=" + code)
                    }

                    override fun onException(exception: Throwable?) {
                        //隐藏弹框
                        hideLoading()
                        // Exceptions are handled like failures, with the throwable serialized to
                        // JSON for the log.
                        ToastUtil.show(context, R.string.a4s)
                        AppLogger.logError(
                            "NIMCLIENT",
                            "Throwable=" + JsonUtils.toJson(exception)
                        )
                    }
                })
        } else {
            //登录失败
            hideLoading()
        }
    }

    /**
     * A user whose gender and nickname are both non-blank counts as set up and goes to
     * MainActivity after the login event is reported. Any other user goes to SelectSexActivity
     * with avatarPath and nickName in a Bundle, where either may be null. clearSession runs first
     * in both cases.
     */
    private fun completeLogin(
        userBean: UserBean, avatarPath: String?, nickName: String?,
    ) {
        SessionManager.clearSession()
        if (StringUtils.isNotBlank(userBean.gender) && StringUtils.isNotBlank(userBean.nickname)) {
            EventReporter.reportEvent(com.singular.sdk.Events.sngLogin.toString())
            openActivity(MainActivity::class.java)
        } else {
            val bundle = Bundle()
            bundle.putString("avatarPath", avatarPath)
            bundle.putString("nickName", nickName)
            openActivity(SelectSexActivity::class.java, bundle)
        }
    }
}
