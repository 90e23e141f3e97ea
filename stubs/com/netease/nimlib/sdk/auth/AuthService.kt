// Stand-in for the NetEase IM SDK's auth service (see NIMClient.kt): a login succeeds only for an
// account and token that the server stand-in gave out; any other is refused with 302, as the SDK does.
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.InvocationFuture
import server.SweetServer

interface AuthService {
    fun login(info: LoginInfo): InvocationFuture<LoginInfo>

    fun logout()
}

internal object AuthServiceImpl : AuthService {
    var account: String? = null
        private set

    override fun login(info: LoginInfo) = InvocationFuture {
        if (SweetServer.imLoginValid(info.account, info.token)) {
            account = info.account
            Result.success(info)
        } else {
            Result.failure(InvocationFuture.Failed(302))
        }
    }

    override fun logout() {
        account = null
    }
}
