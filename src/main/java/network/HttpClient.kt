/*
 * A request is built by chaining url, param, success and error on a fresh instance from
 * instance(). execute() then runs the POST on a shared cached thread pool. The outcome goes to the
 * main thread through one Handler that all calls share. Parameters keep their insertion order.
 * Each instance holds its own callbacks, so one instance serves one call.
 */
package network

import android.os.Handler
import android.os.Looper
import api.AppUrls
import org.json.JSONObject
import session.SessionManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * One call to the app's server: the parameters go as a form POST to AppUrls.baseUrl + url, with
 * the session token. The reply is {code, msg, data}: code 200 calls success with the whole reply,
 * any other code (or a network failure, code -1) calls error. Both run on the main thread.
 */
class HttpClient private constructor() {
    private var url = ""
    private val params = LinkedHashMap<String, String>()
    private var onSuccess: (String) -> Unit = {}
    private var onError: (Int, String?) -> Unit = { _, _ -> }

    fun url(url: String) = apply { this.url = url }

    /**
     * A null value leaves the key out instead of sending "null". A repeated key keeps its first
     * position but takes the last value.
     */
    fun param(key: String, value: Any?) = apply { if (value != null) params[key] = value.toString() }

    fun success(block: (String) -> Unit) = apply { onSuccess = block }

    fun error(block: (Int, String?) -> Unit) = apply { onError = block }

    fun build() = this

    fun execute() {
        executor.execute {
            var code: Int
            var msg: String?
            var body = ""
            try {
                body = post()
                // A body that is not a JSON object throws here and is reported as code -1 with the
                // exception text. A reply without "code" also yields -1.
                val json = JSONObject(body)
                code = json.optInt("code", -1)
                msg = json.optString("msg")
            } catch (e: Exception) {
                code = -1
                msg = e.toString()
            }
            // onSuccess gets the whole raw body, so callers parse data themselves.
            main.post { if (code == 200) onSuccess(body) else onError(code, msg) }
        }
    }

    private fun post(): String {
        val connection = URL(AppUrls.baseUrl + url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // Connecting may take up to 10 s and each read up to 30 s; a timeout ends in the catch
            // as code -1.
            connection.connectTimeout = 10_000
            connection.readTimeout = 30_000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Without a stored session, no token header is sent.
            SessionManager.token()?.let { connection.setRequestProperty("token", it) }
            val form = params.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
            connection.outputStream.use { it.write(form.toByteArray()) }
            // A status of 400 or above still reads the error stream, so a JSON error body reaches
            // onError with the server's own code.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return stream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun instance() = HttpClient()
    }
}
