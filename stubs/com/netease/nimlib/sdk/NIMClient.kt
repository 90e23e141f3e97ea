// Stand-in for the NetEase IM SDK (not served by the registries): its services work against the
// server stand-in (stubs/server), which plays the IM cloud. Called members only.
package com.netease.nimlib.sdk

import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceImpl

object NIMClient {
    private val services = mapOf<Class<*>, Any>(AuthService::class.java to AuthServiceImpl)

    @JvmStatic
    fun <T> getService(type: Class<T>): T = type.cast(services[type])
}
