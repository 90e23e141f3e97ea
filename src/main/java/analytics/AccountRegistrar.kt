/*
 * Logs one event named account_, then the type and the map's text form, e.g. account_2 {id=5}.
 */
package analytics

import helper.EventTracker

/** Records an analytics event of the account: its type and parameters, to the app's event log. */
object AccountRegistrar {
    @JvmStatic
    fun track(type: Int, params: Map<String, Any>) {
        EventTracker.getInstance().logEvent("account_$type $params")
    }
}
