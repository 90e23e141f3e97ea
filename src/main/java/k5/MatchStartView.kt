/*
 * Callbacks the match presenter uses for the start result and the stop result. Each carries a
 * success flag and the raw reply.
 */
package k5

/** The classic match screen, as MatchStartPresenter reports to it (the server's whole JSON replies). */
interface MatchStartView {
    fun onMatchResult(success: Boolean, response: String)

    fun onMatchStopped(success: Boolean, response: String)
}
