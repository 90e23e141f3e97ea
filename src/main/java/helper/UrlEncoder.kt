/*
 * Encodes null as the empty string. Form encoding turns a space into "+".
 */
package helper

import java.net.URLEncoder

/** Values for a query string (UTF-8). */
object UrlEncoder {
    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
