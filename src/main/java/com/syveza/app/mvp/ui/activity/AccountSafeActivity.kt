/*
 * Shows which sign-in methods (phone, password, Google) the account has bound and sends taps on
 * their rows to phone entry, phone login, account deletion or Google sign-in. initView loads the
 * Country table that the phone branch of onClick later searches by dial code. The ResultCallback
 * overrides onAccountInfoLoaded and onLogoutResult fill the rows or refresh UserSession, and a row
 * stays enabled only while its method is unbound. The Google flow opens a loading dialog, runs
 * through startActivityForResult with googleSignInRequestCode, and ends in handleSignInResult,
 * which stores the ID token and closes the dialog.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import app.ui.binding.AccountSettingsBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.AccountSafeBean
import com.syveza.app.mvp.presenter.AccountSafePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import contract.ResultCallback
import ext.setOnDelayClick
import java.io.IOException
import country.Country
import org.json.JSONException
import session.UserSession
import utils.AppLogger
import utils.JsonUtils
import utils.ResourceUtil
import utils.ToastUtil

class AccountSafeActivity : BaseActivity<AccountSafePresenter>(), View.OnClickListener, ResultCallback {

    private lateinit var binding: AccountSettingsBinding
    /**
     * onActivityResult compares against this value, so both sides must use the same constant;
     * other request codes are only passed to super.
     */
    private val googleSignInRequestCode = 10001

    override fun createContentView(): View {
        binding = AccountSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(activity).transparentBar()
            .navigationBarColor(R.color.c6)
            .statusBarDarkFont(false).navigationBarDarkIcon(true)
            .init()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * All four rows share this activity as their listener, so onClick must tell them apart by view
     * id.
     */
    override fun initListener() {
        binding.btnTitleBack.setOnDelayClick {
            finish()
        }
        binding.itemPhone.setOnClickListener(this)
        binding.itemPwd.setOnClickListener(this)
        binding.itemGoogle.setOnClickListener(this)
        binding.itemDeleteAccount.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            // Load failures are only printed, so the screen still opens with an empty country
            // list.
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The phone and password rows and their labels start hidden, and nothing in this class
        // shows them again, though onAccountInfoLoaded still writes into them.
        binding.itemPhone.visibility = View.GONE
        binding.itemPwd.visibility = View.GONE
        binding.tvPwd.visibility = View.GONE
        binding.tvPhone.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including after activities started from onClick
        // close.
        UserSession.refresh()
    }

    /**
     * Nothing changes when isSuccess is false. A missing data object makes phone, password and
     * google all null, which gives the unbound branches below.
     */
    override fun onAccountInfoLoaded(isSuccess: Boolean, response: String) {
        if (isSuccess) {
            val safeBean = JsonUtils.fromJson(response, AccountSafeBean::class.java)
            val dataBean = safeBean.data
            val phone = dataBean?.phone
            // The empty text written here is what onClick checks to choose openInputPhone(4) over
            // the phone login path.
            if (phone.isNullOrEmpty()) {
                binding.tvPhone.setTextColor(Color.parseColor("#EB6300"))
                binding.tvPhone.text = ""
                binding.tvPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getDrawable(R.mipmap.hs),null)
                binding.itemPhone.isEnabled = true
            } else {
                binding.tvPhone.text = phone
                binding.tvPhone.setTextColor(Color.parseColor("#FFC01E"))
                binding.tvPhone.setCompoundDrawablesRelative(null, null, null, null)
                // A disabled row no longer delivers clicks to onClick.
                binding.itemPhone.isEnabled = false
            }

            val password = dataBean?.password

            // password is a nullable flag, and only true counts as set; false and null both show
            // the not-set label.
            if (password == true) {
                binding.tvPwd.text = ResourceUtil.getString(context, R.string.a0c)
                binding.tvPwd.setTextColor(Color.parseColor("#FFC01E"))
            } else {
                binding.tvPwd.text = getString(R.string.a61)
                binding.tvPwd.setTextColor(Color.parseColor("#EB6300"))
            }

            val google = dataBean?.google
            // This follows the same rule as phone: the row is clickable only while no Google
            // account is bound.
            if (google.isNullOrEmpty()) {
                binding.tvGoogle.text = getString(R.string.a61)
                binding.tvGoogle.setTextColor(Color.parseColor("#EB6300"))
                binding.itemGoogle.isEnabled = true
            } else {
                binding.tvGoogle.text = google
                binding.tvGoogle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                binding.tvGoogle.setTextColor(Color.parseColor("#FFC01E"))
                binding.itemGoogle.isEnabled = false
            }
        }
    }

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this)
    }

    override fun onLogoutResult(isSuccess: Boolean, response: String) {
        // The loading dialog is hidden on both success and failure, and the session is refreshed
        // only on success.
        hideLoading()
        if (isSuccess) {
            UserSession.refresh()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ou -> {
                // The text here is whatever onAccountInfoLoaded last wrote, so an empty string
                // means no phone is bound.
                val phone = binding.tvPhone.text.toString()
                if (phone.isEmpty()) {
                    openInputPhone(4)
                } else {
                    try {
                        // Expected format: "+<country code> <number>"
                        val strings = phone.split(" ")
                        // For example, "+44 7000000000" splits into "+44" and "7000000000", giving
                        // the code "44". A number with an extra space splits into three parts and
                        // falls back to openInputPhone(4).
                        if (strings.isNotEmpty() && strings.size == 2){
                            val code = strings[0].replace("+","")
                            // If Country.load failed in initView, this finds nothing and the
                            // branch falls back to openInputPhone.
                            val country = Country.all().firstOrNull { it.dialCode == code }
                            if (country != null){
                                // getIdentifier returns 0 when no drawable has that name, and that
                                // 0 is passed on unchanged as flag.
                                val identifier =
                                    resources.getIdentifier("icon_counties_rectangle_" + country.iconSuffix, "drawable", packageName)
                                openLoginWithPhone(4,strings[1],country.dialCode,identifier)
                            }else
                                openInputPhone(4)
                        }else
                            openInputPhone(4)
                    }catch (e:Exception){
                        // Any exception while splitting or looking up the country also falls back
                        // to the phone entry screen.
                        openInputPhone(4)
                    }

                }
            }
            R.id.or -> openInputPhone(3)
            R.id.on -> AppNavigator.openDeleteAccount(this)
            R.id.oo -> {
                // The dialog stays up until handleSignInResult hides it, whether sign-in succeeds
                // or fails.
                this.showLoading(ResourceUtil.getString(context, R.string.a0_))
                val googleSignInOptions =
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                        .requestIdToken(ResourceUtil.getString(context, R.string.google_login_token)).build()
                val googleSignInClient = GoogleSignIn.getClient(activity, googleSignInOptions)
                // Signs out any cached Google account before the sign-in intent is launched.
                googleSignInClient.signOut()
                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, googleSignInRequestCode)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    /**
     * type is passed unchanged to InputPhoneActivity. This class sends 4 from the phone branch and
     * 3 from the other branch.
     */
    private fun openInputPhone(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        openActivity(InputPhoneActivity::class.java, bundle)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws the ApiException when sign-in failed or was cancelled, which jumps
            // to the catch block that hides the dialog and shows a toast.
            val account = completedTask.getResult(ApiException::class.java)
            // The token is only stored in UserSession, and this method sends nothing to the
            // presenter.
            UserSession.saveIdToken(account.idToken)
            AppLogger.log("account=" + JsonUtils.toJson(account))
            AppLogger.log("account.photoUrl=" + account.photoUrl)
            AppLogger.log("account.displayName=" + account.displayName)
            AppLogger.log("account.familyName=" + account.familyName)
            AppLogger.log("account.givenName=" + account.givenName)
            hideLoading()
        } catch (e: ApiException) {
            AppLogger.log("Google Login Fail =" + JsonUtils.toJson(e))
            hideLoading()
            ToastUtil.show(
                context,
                ResourceUtil.getString(context, R.string.a09)
            )
        }
    }

    /**
     * These bundle keys are read by LoginActivity. flag carries the drawable resource ID found in
     * onClick, or 0 when none was found.
     */
    fun openLoginWithPhone(type:Int,phone: String,phoneCode:String,flag:Int) {
        val bundle = Bundle()
        bundle.putInt("type", 4)
        bundle.putString("phone", phone)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", flag)
        openActivity(LoginActivity::class.java, bundle)
    }
}
