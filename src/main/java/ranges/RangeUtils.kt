/*
 * Kotlin's coerceAtMost is exposed to Java callers: coerceAtMost(7, 5) gives 5.
 */
package ranges

/** Bounds for numbers. */
object RangeUtils {
    @JvmStatic
    fun coerceAtMost(value: Int, max: Int): Int = value.coerceAtMost(max)
}
