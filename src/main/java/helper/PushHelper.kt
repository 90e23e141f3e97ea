/*
 * Adds the avatar under key "avatar" only when it is non-empty; otherwise any existing entry
 * stays.
 */
package helper

/** The push notification that goes with an IM message. */
object PushHelper {
    /** Puts the sender's avatar into the push payload, for the notification's picture. */
    @JvmStatic
    fun send(pushPayload: MutableMap<String, Any?>, avatar: String?) {
        if (!avatar.isNullOrEmpty()) pushPayload["avatar"] = avatar
    }
}
