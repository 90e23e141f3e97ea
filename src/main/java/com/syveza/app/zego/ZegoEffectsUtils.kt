/*
 * Hands out one shared ZegoExpressEngine, creating it with the application on the first call;
 * ZegoEngineUtils then logs rooms in on that engine.
 */
package com.syveza.app.zego

import com.syveza.app.mvp.application.MyApplication
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEngineProfile

/** The app's RTC engine: created on first use, its events handed to [ZegoRoomCallback]. */
object ZegoEffectsUtils {
    @JvmStatic
    fun getEngine(): ZegoExpressEngine = ZegoExpressEngine.getEngine()
        ?: ZegoExpressEngine.createEngine(ZegoEngineProfile().apply { application = MyApplication.getInstance() }, ZegoRoomCallback)
}
