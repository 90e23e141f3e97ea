/*
 * Keeps the sign-up start time in SPUtils storage, so it survives restarts, and logs the elapsed
 * whole seconds when reported.
 */
package common

import com.blankj.utilcode.util.SPUtils
import helper.EventTracker

/** Follows the sign-up: started on the login screen, reported when the user backs out of the profile, reset at logout. */
class BackPressTracker {

    fun track() {
        val sp = SPUtils.getInstance()
        // Only the first call stores a time; later calls keep it until reset().
        if (sp.getLong(KEY, 0L) == 0L) sp.put(KEY, System.currentTimeMillis())
    }

    fun report() {
        val start = SPUtils.getInstance().getLong(KEY, 0L)
        // A start 95 s ago logs "sign_up_back_95s". Nothing is logged if the timer never started,
        // and the start is kept, so a later report logs a longer time.
        if (start > 0L) EventTracker.getInstance().logEvent("sign_up_back_${(System.currentTimeMillis() - start) / 1000}s")
    }

    fun reset() {
        SPUtils.getInstance().remove(KEY)
    }

    private companion object {
        const val KEY = "sign_up_started_at"
    }
}
