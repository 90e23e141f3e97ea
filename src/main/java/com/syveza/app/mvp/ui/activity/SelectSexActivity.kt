/*
 * Collects a nickname, birth date and avatar for a new account and submits them. initView fills
 * defaults from the intent, falling back to a random nickname, a bundled avatar image and a birth
 * date 25 years back. Clicks all pass through onClick, which opens the image selector, opens the
 * birth picker or starts submitProfile. submitProfile locks the done button and calls
 * presenter.updateProfile, and the outcome arrives in onSubmitResult. On success it logs sign-up
 * events, uploads one avatar, registers the account and opens MainActivity; on failure it unlocks
 * the button. selectedMedia and avatarPath are kept exclusive, so the upload step picks at most
 * one source.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup

import app.cylatix.sweet.R

import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.SelectSexPresenter
import com.facebook.appevents.AppEventsLogger
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.singular.sdk.Events

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import contract.ActivityCallback

import listener.RegisterCallback

import config.AppConfigHolder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import account.AccountRegistrar
import account.AvatarUploader

import com.bigkoo.pickerview.view.TimePickerView

import common.BackPressTracker
import helper.DateFormatter
import helper.EventTracker
import helper.SignUpTracker
import helper.UrlEncoder

import analytics.EventReporter

import utils.KeyboardHelper
import utils.ResourceUtil
import utils.StringUtils
import utils.ToastUtil

import app.ui.binding.EditProfileBinding

import image.ImageLoader

import helper.MediaPreviewHelper

/**
 * 性别/生日/昵称/头像 填写页。
 *
 * - 头像：通过 [MediaPreviewHelper.selectorInstance] 选图，使用裁剪后的路径
 * - 昵称：从 strings.xml 随机取一个并拼接 userId 中的三位数字。
 * - 性别：onCheckedChanged 为空实现。
 * - 生日：限制 18 岁以下不能选。
 * - 提交：调用 presenter 更新资料，成功后上报注册事件、上传头像，再调用 [AccountRegistrar.register] 并跳转 [MainActivity]。
 */
class SelectSexActivity : BaseActivity<SelectSexPresenter>(),
    RadioGroup.OnCheckedChangeListener, ActivityCallback, View.OnClickListener {
    /** 选图后的媒体对象（使用裁剪路径）。 */
    private var selectedMedia: LocalMedia? = null

    /** 由 Intent 传入的昵称，作为输入框的初始值。 */
    private var nickName: String? = null

    /**
     * Built on the first tap of the birth field and then reused, so its date range is fixed at
     * that moment and it keeps the last chosen date.
     */
    private var birthPicker: TimePickerView? = null
    /**
     * Holds the intent's avatar path only while that file exists; it is cleared once the user
     * picks a cropped image.
     */
    private var avatarPath: String? = null

    /** 提交失败次数；返回时写入埋点参数。 */
    private var failCount = 0

    /** 懒加载：缓存构造好的随机昵称 + 三位数字后缀，避免重复拼接。 */
    private val randomNicknameLazy = lazy { buildRandomNickname() }

    /** ViewBinding 容器。 */
    private lateinit var binding: EditProfileBinding


    override fun createPresenter() = SelectSexPresenter(this)

    /**
     * 构建一个随机昵称 + 三位 ID 数字。
     *
     * 数字取自 userId 的倒数第 4 位到倒数第 2 位（userId 超过 3 位时）。
     */
    private fun buildRandomNickname(): String {
        val data = resources.getStringArray(R.array.random_nick_string)
        // Math.random() is in [0,1), so the index runs from 0 to size-1; an empty array would make
        // data[id] throw.
        val id = (Math.random() * data.size).toInt()
        var idStr = MyApplication.currentUser.id.toString()
        if (idStr.length > 3) {
            // Takes three digits and skips the last one. For example, id 1234567 gives
            // substring(3, 6) = "456". An id of three or fewer digits, such as 42, is appended
            // whole.
            idStr = idStr.substring(idStr.length - 4, idStr.length - 1)
        }
        return data[id] + idStr
    }

    /** getter：从 lazy 中取一次（保证整个 Activity 生命周期内只算一次）。 */
    private val randomNickname: String
        get() {
            // initView and the empty-nickname fallback in submitProfile both read this, so both
            // get the same generated nickname.
            return randomNicknameLazy.value
        }

    override fun createContentView(): View {
        binding = EditProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.a7c)
        // A nickname from the intent wins; otherwise the generated one is shown.
        if (intent.getStringExtra("nickName") != null) {
            nickName = intent.getStringExtra("nickName")
            binding.etNickname.setText(nickName)
        } else {
            binding.etNickname.setText(randomNickname)
        }
        if (intent.getStringExtra("avatarPath") != null) {
            avatarPath = intent.getStringExtra("avatarPath")
            // A path whose file is missing is dropped, so the check below shows the default image
            // instead.
            if (StringUtils.isFileExists(avatarPath)) {
                ImageLoader.instance.loadImage(context, avatarPath, binding.ivAvatar)
            }else {
                avatarPath = null
            }
        }
        // Covers both no path from the intent and a path that was dropped above.
        if (avatarPath == null || avatarPath?.length == 0) {
            ImageLoader.instance.loadImageRes(
                context, R.mipmap.av, binding.ivAvatar
            )
        }
        // Prefills the field with a date 25 years before today, so a first submit already has a
        // birth date to send.
        val defaultBirth = Calendar.getInstance()
        defaultBirth.add(Calendar.YEAR, -25)
        binding.etBirth.setText(DateFormatter.formatDate(defaultBirth.time.time))
    }

    /**
     * The back area, done button, avatar, camera icon and birth field all route to onClick, which
     * matches them by view id.
     */
    override fun initListener() {
        binding.flTitleBack.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.ivCamera.setOnClickListener(this)
        binding.etBirth.setOnClickListener(this)
        KeyboardHelper.setup(binding.etNickname)
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true)
            .keyboardEnable(true).init()
    }

    /**
     * 弹出生日选择器；限制 18 岁以下不能选。
     */
    private fun showBirthPicker() {
        // The picker scrolls from 100 years ago up to today, not to endDate. endDate is only the
        // initial selection, so under-18 dates can still be chosen and are rejected in the
        // callback.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -100)

        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, -18)
        birthPicker = TimePickerBuilder(this) { date: Date, _: View? ->
            if (isUnderEighteen(date.time)) {
                ToastUtil.show(context, R.string.a0t)
            } else {
                binding.etBirth.setText(DateFormatter.formatDate(date.time))
            }
        }
            .setRangDate(startDate, Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setTitleText(
                ResourceUtil.getString(
                    context, R.string.a17
                )
            )
            .setCancelText(
                ResourceUtil.getString(
                    context, R.string.a1s
                )
            )
            .setSubmitText(
                ResourceUtil.getString(
                    context, R.string.a86
                )
            )
            .setDate(endDate)
            .setSubmitColor(ResourceUtil.getColor(context, R.color.cu))
            .setCancelColor(ResourceUtil.getColor(context, R.color.cu))
            .setTitleColor(ResourceUtil.getColor(context, R.color.cu))
            .setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(false)
            .build()

        // When the picker has a dialog, its container is stretched full width and pinned to the
        // bottom, and the window gets a bottom gravity, an animation and a 0.3 dim.
        val mDialog = birthPicker!!.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            birthPicker!!.getDialogContainerLayout().setLayoutParams(params)

            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.a3k)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    private fun isUnderEighteen(timestamp: Long): Boolean {
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()
        birthDate.time = Date(timestamp)

        // The year difference is corrected by month and day. For example, if today is 10 March and
        // the birth is 11 March eighteen years earlier, age is 18, monthDiff is 0 and dayDiff is
        // -1, so the result is true. A birth on 10 March gives dayDiff 0 and false, so the 18th
        // birthday itself is accepted.
        var age = today[Calendar.YEAR] - birthDate[Calendar.YEAR]
        val monthDiff = today[Calendar.MONTH] - birthDate[Calendar.MONTH]
        val dayDiff = today[Calendar.DAY_OF_MONTH] - birthDate[Calendar.DAY_OF_MONTH]

        if (age < 18 || (age == 18 && monthDiff < 0) || (age == 18 && monthDiff == 0 && dayDiff < 0)) {
            return true
        }
        return false
    }

    /**
     * 提交资料到服务端；昵称空时使用随机昵称兜底。
     */
    private fun submitProfile() {
        // Blocks repeat submits; the button is enabled again only in the failure branch of
        // onSubmitResult.
        binding.btnDone.isEnabled = false
        showLoading(R.string.a4p)
        var nickname: String
        // The fallback uses the cached randomNickname, so it matches what initView showed.
        nickname = if (StringUtils.isEmpty(binding.etNickname.text.toString())) randomNickname else binding.etNickname.text.toString()
        // The nickname is trimmed and then URL-encoded, while the birth date goes as the displayed
        // text. The leading "&" lets the presenter append the string to other parameters.
        val parameters = StringUtils.format(
            "&nickname=%s&birthDate=%s", UrlEncoder.encode(StringUtils.trim(nickname)), binding.etBirth.text.toString()
        )
        presenter.updateProfile(parameters)
    }

    override fun onSubmitResult(success: Boolean, nickname: String?) {
        // Runs with the outcome of the submit, and clears the loading shown in submitProfile in
        // both branches.
        hideLoading()

        if (success) {
            // Sets a flag in the SharedPreferences file named by AppConfigHolder.spName().
            SPUtils.getInstance(AppConfigHolder.spName()).put("recharge_check_in_prompt", true)
            // 上报注册完成事件到各分析平台
            SignUpTracker.reportSignUp()
            EventTracker.getInstance().logEvent("sign_up")
            AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration")
            EventReporter.reportEvent(Events.sngCompleteRegistration.toString())
            // 头像已选：优先用裁剪路径上传；其次上传传入的头像路径
            val mLocalMedia = selectedMedia
            val mAvatarPath: String? = avatarPath
            if (mLocalMedia != null) {
                AvatarUploader.getInstance().uploadCroppedAvatar(mLocalMedia.cutPath)
            } else {
                if (mAvatarPath != null) {
                    AvatarUploader.getInstance().uploadAvatar(mAvatarPath)
                }
            }
            // 无论成功失败都跳转 MainActivity
            AccountRegistrar.register(object : RegisterCallback {
                override fun onError(i: Int, s: String?) {
                    this@SelectSexActivity.openActivity(MainActivity::class.java)
                    this@SelectSexActivity.finish()
                }

                override fun onSuccess(s: String?) {
                    this@SelectSexActivity.openActivity(MainActivity::class.java)
                    this@SelectSexActivity.finish()
                }
            })
        } else {
            // Only ever grows during this screen's life and is read in onBackPressed.
            failCount++
            binding.btnDone.isEnabled = true
        }
    }

    override fun onBackPressed() {
        // The parent back handling runs first, then the tracker reports the back press.
        super.onBackPressed()
        val param = Bundle()
        param.putLong("userId", MyApplication.currentUser.id)
        param.putString("userName", binding.etNickname.text.toString())
        param.putString("deviceId", MyApplication.getDeviceId())
        param.putInt("failCount", failCount)
        BackPressTracker().report()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The title back area reuses onBackPressed, so it gets the same reporting as the
            // system back key.
            R.id.m9 -> {
                onBackPressed()
            }

            // The avatar and the camera icon open the same selector.
            R.id.rj, R.id.rn -> {
                MediaPreviewHelper.selectorInstance.openSelector(this)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Only the first result is used, and only when it was cropped with a
                            // non-empty cutPath; other picks leave the current avatar unchanged.
                            if (result.size != 0) {
                                if (result[0].isCut && StringUtils.isNotEmpty(
                                        result[0].cutPath
                                    )
                                ) {
                                    // Clearing avatarPath makes onSubmitResult upload the cropped
                                    // file rather than the path from the intent.
                                    avatarPath = null
                                    selectedMedia = result[0]
                                    ImageLoader.instance.loadImage(
                                        context, result[0].cutPath, binding.ivAvatar
                                    )
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }

            R.id.jz -> {
                // The picker is created on the first tap and reused on later taps.
                if (birthPicker == null) showBirthPicker()
                birthPicker!!.show()
            }

            R.id.fd -> {
                // The field is prefilled in initView, so this guard only fires if that text has
                // been cleared.
                if (StringUtils.isEmpty(binding.etBirth.text.toString())) {
                    ToastUtil.show(context, R.string.a77)
                    return
                }
                submitProfile()
            }

            else -> {}
        }
    }
}
