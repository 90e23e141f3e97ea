package helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and times as text. */
object DateFormatter {
    /** yyyy-MM-dd, as the server takes a birth date. */
    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))
}
