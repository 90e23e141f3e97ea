/*
 * Small per-account values are kept in SpUtils. Cache keys are built from SessionManager's current
 * user id, and REFRESH is posted on the EventBus for screens to reload.
 */
package session

import com.base.common.util.event.Event
import event.EventBus
import utils.SpUtils

/** Per-user names of what is cached for the logged-in user, and the refresh of what screens show of the account. */
object UserSession {
    /** The event code of refresh(). */
    const val REFRESH = "user/session/refresh"
    private const val ID_TOKEN_KEY = "google_id_token"

    /**
     * Lets Java callers write UserSession.getInstance() to reach the object itself.
     */
    @JvmStatic
    fun getInstance() = this

    /** The cache key of the latest system message of the logged-in user. */
    fun getSystemMessageKey(): String = "system_message_" + SessionManager.user().id

    /** Tells the screens showing the account to load it again. */
    @JvmStatic
    fun refresh() = EventBus.post(Event(REFRESH, null))

    /** Keeps the id token of the Google account the user signed in with. */
    @JvmStatic
    fun saveIdToken(idToken: String?) = SpUtils.put(ID_TOKEN_KEY, idToken)
}
