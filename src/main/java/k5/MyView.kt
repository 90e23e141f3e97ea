/*
 * Display callbacks for the profile tab: the cached profile first, then the server's raw profile
 * and wallet replies.
 */
package k5

/** The Me tab: the user's own profile and wallet as the server sent them (JSON replies). */
interface MyView {
    /** Shows the profile cached from the last load, before the server answers. */
    fun loadUserInfo()

    fun onUserInfoLoaded(response: String)

    fun onWalletLoaded(response: String)
}
