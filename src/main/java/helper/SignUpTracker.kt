/*
 * Logs the "complete_registration" event through the shared EventTracker.
 */
package helper

/** Reports a completed sign-up. */
object SignUpTracker {
    @JvmStatic
    fun reportSignUp() {
        EventTracker.getInstance().logEvent("complete_registration")
    }
}
