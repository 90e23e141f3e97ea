/*
 * Collects a phone number and a dialing region, sends both to a server, and then opens
 * LoginActivity. On start, initView reads the "type" extra and loads the Country table. It then
 * preselects a region by matching the default locale's ISO 3 codes against each country's icon
 * suffix, falling back to a fixed entry if none match. applyCountry and onActivityResult both
 * write regionIconRes and regionCode, and the next-step branch of onClick reads them to build the
 * request and the bundle. Country.load in initView is paired with Country.release in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.cylatix.sweet.R
import app.ui.binding.PhoneRegionBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.LoginCheckPhoneBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.sahooz.library.countrypicker.PickActivity
import click.ViewClickHelper
import network.HttpClient
import country.Country
import api.AppUrls
import utils.AppLogger
import utils.JsonUtils
import utils.StringUtils
import java.io.IOException
import java.util.Locale
import org.json.JSONException

class InputPhoneActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    private lateinit var viewBinding: PhoneRegionBinding
    /**
     * Request code passed to startActivityForResult for the picker; onActivityResult acts on a
     * result only when it carries this code and RESULT_OK.
     */
    private val countryPickRequestCode = 10001
    /**
     * Drawable id of the selected region's flag. -1 means no region has been applied yet, and 0
     * means getIdentifier found no drawable for the suffix; either value is forwarded as "flag".
     */
    private var regionIconRes: Int = -1
    /**
     * Dial code of the selected region without the plus sign; no request is sent while this is
     * null or empty.
     */
    private var regionCode: String? = null

    // Value of the "type" extra, -1 when it is not given
    private var loginType = -1

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun createContentView(): View {
        viewBinding = PhoneRegionBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.x0)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initData(savedInstanceState: Bundle?) {}
    override fun initListener() {
        viewBinding.btnNext.setOnClickListener(this)
        viewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        viewBinding.tvRegion.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loginType = intent.getIntExtra("type", -1)
        // Types 3 and 4 set their own title and hide the tip; any other value, including -1, keeps
        // the tip visible.
        when (loginType) {
            3 -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a15)
                viewBinding.tvTip.visibility = View.GONE
            }

            4 -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a7f)
                viewBinding.tvTip.visibility = View.GONE
            }

            else -> {
                viewBinding.viewTitleBar.tvTitle.setText(R.string.a46)
            }
        }
        // Load failures are only printed, so the lookups below run against whatever Country holds
        // afterwards.
        try {
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the clear button only while the field has text.
                viewBinding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Clicks on the clear button are throttled to one per 1000 ms.
        ViewClickHelper.setThrottledClick(viewBinding.ivClear, {
            viewBinding.etPhone.text.clear()
        }, 1000L)
        val local = Locale.getDefault()
        AppLogger.log("local.isO3Language=${local.isO3Language}")
        AppLogger.log("local.isO3Country=${local.isO3Country}")
        AppLogger.log("local.country=${local.country}")
        AppLogger.log("local.language=${local.language}")
        // The ISO 3 language is tried only when the ISO 3 country is empty. Both codes are
        // lowercased with Locale.ROOT before the comparison, so a country code "BRA" matches the
        // suffix "bra".
        if (local.isO3Country.isNotEmpty()) {
            Country.all().forEach { country ->
                if (local.isO3Country.isNotEmpty() && local.isO3Country.lowercase(Locale.ROOT) == country.iconSuffix) {
                    // forEach is inline, so this return leaves initView itself and skips the
                    // fallback below.
                    applyCountry(country)
                    return
                }
            }
        } else if (local.isO3Language.isNotEmpty()) {
            Country.all().forEach { country ->
                if (local.isO3Language.isNotEmpty() && local.isO3Language.lowercase(Locale.ROOT) == country.iconSuffix) {
                    applyCountry(country)
                    return
                }
            }
        }
        // Reached only when no country matched; regionIconRes is still its initial -1 here because
        // applyCountry has not run.
        if (regionIconRes < 0) {
            applyCountry(
                Country(
                    31,
                    "55",
                    "BAXI",
                    "bra",
                    "BAXI",
                    R.drawable.icon_counties_rectangle_bra
                )
            )
        }
    }

    private fun applyCountry(country: Country) {
        // Builds the drawable name from the suffix, so suffix "bra" gives
        // icon_counties_rectangle_bra. getIdentifier returns 0 when no such drawable exists; the
        // image is then left unchanged while the dial code and its text still update.
        regionIconRes = resources.getIdentifier("icon_counties_rectangle_${country.iconSuffix}", "drawable", packageName)
        if (regionIconRes > 0) {
            viewBinding.ivRegion.setImageResource(regionIconRes)
        }
        regionCode = country.dialCode
        viewBinding.tvRegion.text = StringUtils.format("+%s", regionCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Repeats applyCountry's steps for the country chosen in PickActivity, looked up by the
        // "country" extra.
        if (requestCode == countryPickRequestCode && resultCode == RESULT_OK) {
            val code = data?.getStringExtra("country")
            // A result without a "country" value leaves the current region as it is.
            if (StringUtils.isEmpty(code)) {
                return
            }
            val country = Country.find(code)
            regionIconRes = resources.getIdentifier(
                "icon_counties_rectangle_${country.iconSuffix}",
                "drawable",
                packageName
            )
            if (regionIconRes > 0) {
                viewBinding.ivRegion.setImageResource(regionIconRes)
            }
            regionCode = country.dialCode
            viewBinding.tvRegion.text = StringUtils.format("+%s", regionCode)
        }
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.abw -> {
                // Opens the country picker; its answer arrives in onActivityResult under
                // countryPickRequestCode.
                startActivityForResult(
                    Intent(context, PickActivity::class.java),
                    countryPickRequestCode
                )
            }

            R.id.fi -> {
                val phone = viewBinding.etPhone.text.toString()
                // Nothing is sent unless both a dial code and a non-empty phone number are
                // present.
                if (StringUtils.isNotEmpty(regionCode) && phone.isNotEmpty()) {
                    // Type 3 sends the number to the bind endpoint and, on success, forwards type
                    // 3 unchanged without reading the response body.
                    if (loginType == 3) {
                        HttpClient.instance()
                            .url(AppUrls.PHONE_BIND_URL)
                            .param("regionCode", regionCode)
                            .param("phone", phone)
                            .success { result ->
                                viewBinding.btnNext.isEnabled = true
                                val bundle = Bundle()
                                bundle.putInt("type", loginType)
                                bundle.putString("phone", phone)
                                bundle.putString("phoneCode", regionCode)
                                bundle.putInt("flag", regionIconRes)
                                openActivity(LoginActivity::class.java, bundle)
                            }
                            .error { errorCode, errorInfo ->
                                viewBinding.btnNext.isEnabled = true
                            }
                            .build()
                            .execute()
                    } else {
                        // Every other type asks the check endpoint about the number and parses the
                        // reply as LoginCheckPhoneBean.
                        HttpClient.instance()
                            .url(AppUrls.PHONE_CHECK_URL)
                            .param("regionCode", regionCode)
                            .param("phone", phone)
                            .success { result ->
                                viewBinding.btnNext.isEnabled = true
                                val bean =
                                    JsonUtils.parse(result, LoginCheckPhoneBean::class.java)
                                val bundle = Bundle()
                                // Only when the type extra was absent does the reply decide the
                                // next screen. Data present with hasSetPassword false gives type
                                // 0, while null data or a set password gives type 1. Any other
                                // type, such as 4, is passed through as is.
                                if (loginType == -1) {
                                    val data = bean.data
                                    if (data != null && !data.hasSetPassword) {
                                        //跳转到注册
                                        bundle.putInt("type", 0)
                                    } else {
                                        //跳转到登录
                                        bundle.putInt("type", 1)
                                    }
                                } else {
                                    bundle.putInt("type", loginType)
                                }
                                bundle.putString("phone", phone)
                                bundle.putString("phoneCode", regionCode)
                                bundle.putInt("flag", regionIconRes)
                                openActivity(LoginActivity::class.java, bundle)
                            }
                            .error { errorCode, errorInfo ->
                                viewBinding.btnNext.isEnabled = true
                            }
                            .build()
                            .execute()
                    }
                }
            }

            R.id.m9 -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what Country.load loaded in initView.
        Country.release()
    }
}
