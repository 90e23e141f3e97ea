/*
 * The EXIF orientation tag is mapped to a rotation in degrees.
 */
package tools

import android.media.ExifInterface

/** Facts about picture files. */
object ImageUtils {
    /** The rotation (0, 90, 180, 270) the file's EXIF orientation asks for; 0 if unreadable. */
    @JvmStatic
    fun getRotationDegree(path: String?): Int = try {
        // Orientations other than the three rotations, such as mirrored ones, give 0. Any error
        // opening or reading the file also gives 0.
        when (ExifInterface(path ?: "").getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: Exception) {
        0
    }
}
