package helper

import java.net.URLEncoder

/** Form/URL encoding in UTF-8. */
object UrlEncoder {
    @JvmStatic
    fun encode(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")
}
