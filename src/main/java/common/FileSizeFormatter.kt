/*
 * Reads file sizes by path and turns byte counts into short text, stepping in powers of 1024.
 */
package common

import java.io.File
import java.util.Locale

/** File sizes: read from a file, and shown as text. */
object FileSizeFormatter {
    /** The size of the file at path in units of 1024^(unit - 1) bytes (1: bytes); 0 if it cannot be read. */
    @JvmStatic
    fun getSize(path: String, unit: Int): Long {
        var size = File(path).length()
        // Integer division truncates at each step: 1536 bytes with unit 2 gives 1. A unit of 1 or
        // less returns plain bytes.
        repeat(unit - 1) { size /= 1024 }
        return size
    }

    /** The size as text: "0 B", "512 B", "1.5 KB", "2.0 MB", "1.1 GB". */
    @JvmStatic
    fun format(bytes: Long): String {
        // Negative counts also end here, for example "-5 B".
        if (bytes < 1024) return "$bytes B"
        var value = bytes / 1024.0
        // 1536 bytes gives 1.5 KB; 3145728 bytes becomes 3072 KB and then 3.0 MB. Locale.ROOT
        // keeps the decimal separator a dot.
        for (unit in listOf("KB", "MB")) {
            if (value < 1024) return String.format(Locale.ROOT, "%.1f %s", value, unit)
            value /= 1024
        }
        return String.format(Locale.ROOT, "%.1f GB", value)
    }
}
