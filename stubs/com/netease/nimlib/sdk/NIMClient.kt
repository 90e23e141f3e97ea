// Stand-in for the NetEase IM SDK (not served by the registries): its services work against the
// server stand-in (stubs/server) and the in-memory IM cloud (NimCloud.kt). Called members only.
package com.netease.nimlib.sdk

import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceImpl
import com.netease.nimlib.sdk.misc.MiscService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.UserServiceImpl

object NIMClient {
    private val services = mapOf<Class<*>, Any>(
        AuthService::class.java to AuthServiceImpl,
        MsgService::class.java to NimCloud.Messages,
        MsgServiceObserve::class.java to NimCloud.Observers,
        MiscService::class.java to NimCloud.Misc,
        UserService::class.java to UserServiceImpl
    )

    /**
     * A type missing from the map gives null here, whereas the SDK serves all its services.
     */
    @JvmStatic
    fun <T> getService(type: Class<out T>): T = type.cast(services[type])
}
