/*
 * Builds a settings screen that shows the app version and the size of the NIM SDK's directory
 * cache, and sends taps on its rows to other screens or actions. initView wires each row to the
 * single onClick handler through ViewClickHelper.setSafeClick, and initData then asks the SDK for
 * the cache size. Clearing the cache and reading its size both run asynchronously through
 * MiscService. A successful clear starts a fresh size query, so the label follows the cache.
 * Logout goes through a confirmation dialog before the session ends and other activities are
 * closed.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cylatix.syveza.base.BaseTitleUI
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import app.ui.binding.SettingsBinding
import click.ViewClickHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import common.BackPressTracker
import common.FileSizeFormatter
import api.AppUrls
import java.util.ArrayList

// Settings screen with account actions, cache management, privacy links, app info, and logout.
class SettingUI : BaseTitleUI<SettingsBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.a7h))
        initBackButton()
        // The version label is filled once here from the installed package's version name, so it
        // stays fixed while the screen is open.
        val appVersionName = AppUtils.getAppVersionName()
        mViewBinding.tvVersion.text = appVersionName
        ViewClickHelper.setSafeClick(mViewBinding.itemPrivacy, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemNotifications, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemAccount, this)
        ViewClickHelper.setSafeClick(mViewBinding.btnLogout, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemCache, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemAgreement, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemPrivacyPolicy, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemContactUs, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemLanguage, this)
        ViewClickHelper.setSafeClick(mViewBinding.itemVersion, this)
    }

    override fun initData() {
        super.initData()
        // The cache label is set only when the asynchronous size query reports success, not when
        // this call returns.
        updateCacheSize()
    }

    /**
     * Each branch compares the tapped view by reference identity against one binding field, so
     * every row that needs an action needs its own branch.
     */
    override fun onClick(v: View) {
        if (v === mViewBinding.itemPrivacy) {
            AppNavigator.openPrivacy(this)
        } else if (v === mViewBinding.itemNotifications) {
            AppNavigator.openNotifications(this)
        } else if (v === mViewBinding.btnLogout) {
            // The logout steps are attached only to the positive button; the negative button gets
            // a label and no action here.
            val dialog = CommonDialog.Builder()
                .setTitle(getString(R.string.a7u))
                .setMessage(getString(R.string.a4y))
                .setNegativeButton(getString(R.string.a5t))
                .setPositiveButton(getString(R.string.a96)) { dialogFragment: CommonDialog ->
                    BackPressTracker().reset()
                    AppNavigator.logout(this@SettingUI)
                    // ActivityUtils finishes every activity except those of the given class. This
                    // runs after logout, so only the phone login screen is left in the stack.
                    ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
                }.build()
            dialog.show(supportFragmentManager)
        } else if (v === mViewBinding.itemAccount) {
            startActivity(Intent(this, AccountSafeActivity::class.java))
        } else if (v === mViewBinding.itemCache) {
            clearCache()
        } else if (v === mViewBinding.itemAgreement) {
            // The agreement and privacy branches differ only in the address and title they place
            // in the Bundle under the keys "url" and "title".
            val bundle = Bundle()
            bundle.putString("url", AppUrls.AGREEMENT_URL)
            bundle.putString("title", getString(R.string.a8d))
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (v === mViewBinding.itemPrivacyPolicy) {
            val bundle = Bundle()
            bundle.putString("url", AppUrls.PRIVACY_POLICY_URL)
            bundle.putString("title", getString(R.string.a6t))
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (v === mViewBinding.itemContactUs) {
            startActivity(Intent(this, RechargeFeedbackUI::class.java))
        } else if (v === mViewBinding.itemLanguage) {
            startActivity(Intent(this, LanguageActivity::class.java))
        }
    }

    fun clearCache() {
        // These are the same five cache types that updateCacheSize measures, so the size shown
        // after a clear covers exactly what was cleared. Changing one list without the other would
        // make the label disagree with the clear.
        val types: MutableList<DirCacheFileType?> = ArrayList()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)
        NIMClient.getService(MiscService::class.java)
            .clearDirCache(types, 0, 0)
            .setCallback(object : RequestCallback<Void?> {
                // The size is queried again only after the SDK reports success, so a failed or
                // throwing clear leaves the previous size on screen.
                override fun onSuccess(param: Void?) {
                    updateCacheSize()
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

    fun updateCacheSize() {
        val types: MutableList<DirCacheFileType?> = ArrayList()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)
        NIMClient.getService(MiscService::class.java)
            .getSizeOfDirCache(types, 0, 0)
            .setCallback(object : RequestCallback<Long?> {
                override fun onSuccess(param: Long?) {
                    // The value reported by the SDK is turned into readable text by
                    // FileSizeFormatter before it is shown.
                    mViewBinding.tvCacheSize.text = FileSizeFormatter.format((param as Long))
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }
            })
    }
}
