/*
 * Null-tolerant wrappers over Kotlin string functions, callable from Java.
 */
package utils

import java.io.File
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Null-safe string checks and formatting. */
object StringUtils {
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isNotEmpty(s: String?): Boolean {
        // The contract lets Kotlin callers use s as non-null after a true result.
        contract { returns(true) implies (s != null) }
        return !s.isNullOrEmpty()
    }

    @JvmStatic
    fun isNotBlank(s: String?): Boolean = !s.isNullOrBlank()

    /**
     * String.format uses the default locale, so decimal separators follow the device.
     */
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    @JvmStatic
    fun trim(s: String): String = s.trim()

    /**
     * Trims first. Anything that is not a whole Int, including overflow, gives 0: " 42 " gives 42,
     * and "12a" gives 0.
     */
    @JvmStatic
    fun parseInt(s: String): Int = s.trim().toIntOrNull() ?: 0

    /**
     * A null or empty path is false without touching the file system.
     */
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** The text without characters other than letters, digits and spaces, trimmed. */
    @JvmStatic
    fun filterString(s: String): String = s.filter { it.isLetterOrDigit() || it == ' ' }.trim()

    /**
     * Null in gives null out; every occurrence is replaced.
     */
    @JvmStatic
    fun replace(s: String?, old: String, new: String): String? = s?.replace(old, new)

    /**
     * Only the lower-case scheme prefixes count.
     */
    @JvmStatic
    fun isUrl(s: String?): Boolean = s != null && (s.startsWith("http://") || s.startsWith("https://"))
}
