/*
 * Wraps calls to the IM SDK's message and user services behind a single shared instance. The local
 * queries return at once, while fetchUserInfo is asynchronous and reports through its two
 * callbacks.
 */
package app.cylatix.syveza.mvvm.repository

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** The IM SDK's messages and user profiles, for the lists that show conversations. */
class NIMRepository private constructor() {

    /**
     * Returns the same instance, so callers can chain service().queryMessages(...).
     */
    fun service(): NIMRepository = this

    /** The messages with these ids, from the local store. */
    fun queryMessages(uuids: List<String>): List<IMMessage>? =
        NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuids)

    /** The account's profile if the SDK has it already, else null. */
    fun getUserInfo(account: String): NimUserInfo? = NIMClient.getService(UserService::class.java).getUserInfo(account)

    /** Fetches the account's profile from the IM cloud. */
    fun fetchUserInfo(account: String, onSuccess: (List<NimUserInfo>?) -> Unit, onError: (Int?, Throwable?) -> Unit) {
        // Asks for a single account, wrapped in a list, and adapts the SDK's callback to the two
        // lambdas.
        NIMClient.getService(UserService::class.java).fetchUserInfo(listOf(account))
            .setCallback(object : RequestCallback<List<NimUserInfo>> {
                override fun onSuccess(param: List<NimUserInfo>?) = onSuccess(param)

                // On a failure code, onError gets a null Throwable; on an exception, it gets a
                // null code.
                override fun onFailed(code: Int) = onError(code, null)

                override fun onException(exception: Throwable?) = onError(null, exception)
            })
    }

    companion object {
        @JvmStatic
        val holder = NIMRepository()
    }
}
