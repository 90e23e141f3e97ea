/*
 * Returns the given URL unchanged, including null.
 */
package helper

/** The address a player opens for a video: no cache stands in front of the players, so the video's own. */
object VideoProxy {
    @JvmStatic
    fun getProxyUrl(url: String?): String? = url
}
