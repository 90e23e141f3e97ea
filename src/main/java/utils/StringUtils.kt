package utils

import java.io.File

/** Null-safe string checks and formatting. */
object StringUtils {
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()

    @JvmStatic
    fun isNotBlank(s: String?): Boolean = !s.isNullOrBlank()

    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    @JvmStatic
    fun trim(s: String): String = s.trim()

    @JvmStatic
    fun parseInt(s: String): Int = s.trim().toIntOrNull() ?: 0

    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
