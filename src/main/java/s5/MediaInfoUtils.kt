/*
 * Video dimensions are read with MediaMetadataRetriever, and picture rotation is delegated to
 * ImageUtils.
 */
package s5

import android.media.MediaMetadataRetriever
import tools.ImageUtils

/** Sizes and rotation of picked media files. */
object MediaInfoUtils {
    /** A video's width and height as text ("0" each when they cannot be read). */
    @JvmStatic
    fun getVideoSize(path: String): Array<String> {
        val retriever = MediaMetadataRetriever()
        // Any failure, such as a missing file, yields ["0", "0"]. A missing metadata key gives "0"
        // for that side only.
        return try {
            retriever.setDataSource(path)
            arrayOf(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0",
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
            )
        } catch (e: Exception) {
            arrayOf("0", "0")
        } finally {
            // The retriever is released in every case, so its native resources are freed.
            retriever.release()
        }
    }

    /** A picture's rotation in degrees, from its EXIF data. */
    @JvmStatic
    fun getImageDegree(path: String): Int = ImageUtils.getRotationDegree(path)
}
