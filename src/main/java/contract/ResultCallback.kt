/*
 * Two callbacks, each carrying a success flag and the raw response text.
 */
package contract

/** What the account-security screen hears back: its account info, and the result of a logout. */
interface ResultCallback {
    fun onAccountInfoLoaded(isSuccess: Boolean, response: String)

    fun onLogoutResult(isSuccess: Boolean, response: String)
}
