package http

import java.net.URLDecoder

/** Request parameters from a query string ("a=1&b=2", values URL-encoded). */
class RequestParamsFactory private constructor() {
    /**
     * Pieces without '=' are dropped. The limit of 2 keeps later '=' signs in the value, so
     * "a=b=c" gives a → "b=c". associate keeps the last value of a repeated key, and decoding
     * turns "+" into a space.
     */
    fun create(query: String): Map<String, String> = query.split('&').filter { it.contains('=') }.associate {
        val (key, value) = it.split('=', limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        private val instance = RequestParamsFactory()

        @JvmStatic
        fun getInstance() = instance
    }
}
