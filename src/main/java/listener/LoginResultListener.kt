/*
 * One callback carries success or failure, the reply text and optional profile fields to prefill.
 */
package listener

/** Answer of a login call: the server's reply (or its message on failure) and the profile to prefill. */
interface LoginResultListener {
    fun onLoginResponse(isSuccess: Boolean, response: String, avatarPath: String?, nickName: String?)
}
