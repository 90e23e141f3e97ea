/*
 * Passes the name unchanged to the shared event tracker's log.
 */
package analytics

import helper.EventTracker

/** Reports the attribution events (com.singular.sdk.Events names). */
object EventReporter {
    @JvmStatic
    fun reportEvent(name: String) {
        EventTracker.getInstance().logEvent(name)
    }
}
