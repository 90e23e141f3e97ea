/*
 * Starts and stops a random match on the server, and reports both outcomes to MatchStartView as
 * JSON text.
 */
package com.syveza.app.mvp.presenter

import api.AppUrls
import k5.MatchStartView
import network.HttpClient
import org.json.JSONObject

/** Asks the server for a random match (and again after its wait time), and withdraws it. */
class MatchStartPresenter(private val view: MatchStartView) {

    fun startMatch() {
        // Failures are rebuilt as JSON by failure, so the view parses one format for both success
        // and refusal. For example, code 500 with msg "busy" gives {"code":500,"msg":"busy"}, and
        // a null msg leaves the msg key out.
        HttpClient.instance().url(AppUrls.MATCH_START_URL).param("type", RANDOM_MATCH)
            .success { view.onMatchResult(true, it) }
            .error { code, msg -> view.onMatchResult(false, failure(code, msg)) }
            .build().execute()
    }

    fun cancelMatch() {
        HttpClient.instance().url(AppUrls.MATCH_STOP_URL)
            .success { view.onMatchStopped(true, it) }
            .error { code, msg -> view.onMatchStopped(false, failure(code, msg)) }
            .build().execute()
    }

    /** A refusal as the JSON reply the view reads: its code and message. */
    private fun failure(code: Int, msg: String?) = JSONObject().put("code", code).put("msg", msg).toString()

    private companion object {
        const val RANDOM_MATCH = 1
    }
}
