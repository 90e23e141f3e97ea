/*
 * Each call reads the stored login JSON again instead of keeping a copy, so token(), user() and
 * isLoggedIn() reflect the latest write. saveUser rewrites that JSON in place. logout removes it
 * along with the per-user caches.
 */
package session

import app.cylatix.syveza.bus.LiveDataBus
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import utils.JsonUtils
import utils.SpUtils

/**
 * The logged-in session: the login response that LoginForPhoneActivity stores under
 * "login_user_token", and the caches of the user that is logged in.
 */
object SessionManager {
    const val LOGIN_KEY = "login_user_token"
    const val USER_INFO_KEY = "user_info"

    private fun login(): LoginBean.Data? =
        JsonUtils.fromJson(SpUtils.getString(LOGIN_KEY), LoginBean::class.java)?.data

    /**
     * Logged in means the stored login parses and carries a token.
     */
    fun isLoggedIn(): Boolean = token() != null

    fun token(): String? = login()?.info?.token

    /** The logged-in user as the login stored it, with later profile changes saved over it. */
    fun user(): UserBean = login()?.user ?: UserBean()

    /** Saves a newer copy of the logged-in user into the stored login. */
    fun saveUser(user: UserBean) {
        // Does nothing when no login is stored, so saving a user never creates a session.
        val bean = JsonUtils.fromJson(SpUtils.getString(LOGIN_KEY), LoginBean::class.java) ?: return
        bean.data?.user = user
        SpUtils.put(LOGIN_KEY, JsonUtils.toJson(bean))
    }

    /** Drops what was cached for the previous user. */
    fun clearSession() {
        // Leaves the login itself in place, so the session survives; logout also removes that.
        SpUtils.remove(USER_INFO_KEY)
        LiveDataBus.clear()
    }

    fun logout() {
        SpUtils.remove(LOGIN_KEY)
        clearSession()
    }
}
