/*
 * Reports the logged-in session user's id to the callback after logging a per-user event; with no
 * session it fails with 401 and logs nothing.
 */
package account

import helper.EventTracker
import listener.RegisterCallback
import session.SessionManager

/** Registers the account whose profile was just completed: answers with its user id. */
object AccountRegistrar {
    @JvmStatic
    fun register(callback: RegisterCallback) {
        if (!SessionManager.isLoggedIn()) {
            callback.onError(401, "not logged in")
            return
        }
        val userId = SessionManager.user().id.toString()
        // The event name carries the id, e.g. user 42 logs register_42, before onSuccess runs.
        EventTracker.getInstance().logEvent("register_$userId")
        callback.onSuccess(userId)
    }
}
