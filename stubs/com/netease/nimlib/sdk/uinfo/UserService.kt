// Stand-in for the NetEase IM SDK's user service (see NIMClient.kt): the profile of an IM account, as
// the cloud (the server stand-in) knows it.
package com.netease.nimlib.sdk.uinfo

import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import server.SweetServer

interface UserService {
    fun getUserInfo(account: String?): NimUserInfo?

    /** The profiles of the accounts from the cloud; unknown accounts are left out. */
    fun fetchUserInfo(accounts: List<String>): InvocationFuture<List<NimUserInfo>> =
        InvocationFuture { runCatching { accounts.mapNotNull { getUserInfo(it) } } }
}

internal object UserServiceImpl : UserService {
    override fun getUserInfo(account: String?): NimUserInfo? {
        // This looks up the server's users directly, whereas the SDK's getUserInfo reads only the
        // profiles already cached on the device and gives null for the others.
        val user = SweetServer.users.values.firstOrNull { it.imUsername == account } ?: return null
        return object : NimUserInfo {
            override fun getName(): String? = user.nickname
            override fun getAvatar(): String? = user.avatar
        }
    }
}
