/*
 * Formats durations and timestamps for lists. Durations use the root locale so the digits stay
 * ASCII. A timestamp's pattern is chosen by comparing it with today's date in the default time
 * zone.
 */
package helper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Times and durations as the lists show them. */
object DateFormatter {
    /** A duration in seconds as mm:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        // A negative duration shows as 00:00.
        val s = seconds.coerceAtLeast(0)
        // Example: 3725 s gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so "1:02:05".
        // 75 s gives "01:15".
        return if (s >= 3600) String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60)
    }

    /** A moment in milliseconds: HH:mm today, MM-dd this year, yyyy-MM-dd before. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd"
            // This is reached only within the same year, so the day of year settles it. A moment
            // later today still shows as HH:mm.
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
            else -> "HH:mm"
        }
        // This uses the device's locale, while formatDate fixes US for the server.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /** yyyy-MM-dd, as the server takes a birth date. */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))
}
