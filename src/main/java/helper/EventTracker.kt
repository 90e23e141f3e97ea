/*
 * One shared tracker whose logEvent writes the event name to AppLogger under the tag
 * "EventTracker". The private constructor leaves getInstance as the only way to reach it.
 */
package helper

import utils.AppLogger

/** The app's analytics events; no analytics service is built in, so they go to the app's log. */
class EventTracker private constructor() {

    fun logEvent(name: String) {
        AppLogger.log("EventTracker", name)
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance
    }
}
