/*
 * Sets up the process once at start. It stores itself for getInstance, initialises the utilities,
 * points AppUrls at the configured server and tracks activities through ActivityStack. It also
 * sets the default refresh header and footer and starts listening for push events and incoming
 * calls. The companion gives static access to the instance, the session user, device ids and
 * settings, and the instance fields hold screen state shared across activities.
 */
package com.syveza.app.mvp.application

import android.app.Activity
import api.AppUrls
import app.cylatix.sweet.R
import com.base.common.base.BaseApplication
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserBean
import device.DeviceIdHelper
import helper.VideoFrameLoader
import manager.ActivityStack
import session.SessionManager

/**
 * The app. Reads the server's address from the setting server_url and keeps the app-wide state.
 */
class MyApplication : BaseApplication() {

    val appId: String = "sweet"

    var isMatching = false

    var isPaused = false

    /** False while the live rooms (VideoStreamDetailsUI) are open. */
    var isVideoDetailFinished = true

    var viewedCount = 0

    /** Whether the wallet screen is open, and whether it was closed since. */
    var walletPageOpen = false
    var walletPageClosed = false

    /** The coin products last loaded by the wallet, shown at once when it opens again. */
    var rechargeList: List<RechargeBean.RechargeItemBean>? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, because getInstance throws until this line has run.
        instance = this
        Utils.init(this)
        // The server address is read once, here, from the server_url string resource.
        AppUrls.baseUrl = getString(R.string.server_url)
        // Registered during onCreate, so ActivityStack sees every activity created after it.
        registerActivityLifecycleCallbacks(ActivityStack)
        // Set before any SmartRefreshLayout exists, because each layout takes its default header
        // and footer from these creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // Push events are observed from process start, before any screen opens.
        ImWebsocketEventHandler.start()
        // Incoming calls are listened for from process start too.
        com.syveza.app.mvp.ui.activity.VideoCallActivity.listenForCalls()
    }

    companion object {
        private lateinit var instance: MyApplication

        /**
         * Returns the instance stored in onCreate; before that it throws, because the field is
         * lateinit and has no null value to return.
         */
        @JvmStatic
        fun getInstance(): MyApplication = instance

        /** The logged-in user. */
        @JvmStatic
        val currentUser: UserBean
            get() = SessionManager.user()

        /** The push registration id of this install; the device id stands for it. */
        @JvmStatic
        fun getRegistrationId(): String = DeviceIdHelper.getDeviceId()

        /**
         * Gives the same value as getRegistrationId, since both come from DeviceIdHelper.
         */
        @JvmStatic
        fun getDeviceId(): String = DeviceIdHelper.getDeviceId()

        /** The store the app was installed from. */
        @JvmStatic
        fun getChannel(): String = "google"

        /** The app's settings. */
        @JvmStatic
        fun settings(): Settings = Settings

        /** Coins that unlock one private picture, as the server last said. */
        @JvmStatic
        var unlockGoldPrice: Int = 0

        /** Takes frames of videos for their covers, for the screen. */
        @JvmStatic
        fun getVideoFrameLoader(activity: Activity): VideoFrameLoader? = VideoFrameLoader(activity)

        /** What a player opens for a video (the video cache in front of it). */
        @JvmStatic
        fun getProxy(context: android.content.Context?): helper.VideoProxy? = helper.VideoProxy

        /** Whether the wallet screen is open but not in the foreground. */
        @JvmStatic
        var walletInBackground = false
    }

    /** The app's settings that screens read. */
    object Settings {
        /** The language the app is shown in, as a tag ("en"): the one chosen, else the device's. */
        var language: String
            get() = utils.SpUtils.getString("app_language") ?: java.util.Locale.getDefault().language
            set(value) = utils.SpUtils.put("app_language", value)
    }
}
