package session

/** Per-user names of what is cached for the logged-in user. */
object UserSession {
    @JvmStatic
    fun getInstance() = this

    /** The cache key of the latest system message of the logged-in user. */
    fun getSystemMessageKey(): String = "system_message_" + SessionManager.user().id
}
