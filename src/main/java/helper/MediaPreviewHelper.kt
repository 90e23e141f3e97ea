/*
 * Wraps PictureSelector for previewing, picking, compressing and square-cropping pictures. Every
 * request plugs in SelectorImageEngine, so Glide draws the pictures. The gallery builders return a
 * PictureSelectionModel, so callers can add settings and start it themselves. Compression and
 * cropping are engines that the selector calls. They return their results through the compress
 * callback and through the fragment's onActivityResult.
 */
package helper

import android.app.Activity
import java.io.FileOutputStream
import java.io.File
import com.luck.picture.lib.engine.CompressFileEngine
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import engine.SelectorImageEngine
import java.util.ArrayList

/** Picking and previewing pictures, with PictureSelector. */
object MediaPreviewHelper {
    /**
     * The size cap, in kilobytes, used by defaultCompressEngine.
     */
    private const val DEFAULT_MAX_KB = 200

    /**
     * Returns the object itself, for callers that expect an instance.
     */
    @JvmStatic
    val selectorInstance: MediaPreviewHelper
        get() = this

    /** Shows the list from position; language is PictureSelector's language code. */
    @JvmStatic
    fun preview(activity: Activity, list: ArrayList<LocalMedia>, language: Int, position: Int) {
        PictureSelector.create(activity).openPreview()
            .setImageEngine(SelectorImageEngine.createEngine())
            .setLanguage(language)
            .startActivityPreview(position, false, list)
    }

    /** One picture or video by its URL, full screen; language is PictureSelector's language code. */
    @JvmStatic
    fun preview(activity: Activity, url: String, language: Int) =
        preview(activity, arrayListOf(LocalMedia.generateHttpAsLocalMedia(url)), language, 0)

    /** The gallery of pictures, up to maxNum picked, with a camera cell when displayCamera. */
    @JvmStatic
    fun openGallery(activity: Activity, maxNum: Int, displayCamera: Boolean, language: Int): PictureSelectionModel =
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.createEngine())
            .setMaxSelectNum(maxNum)
            .isDisplayCamera(displayCamera)
            .setLanguage(language)

    @JvmStatic
    fun defaultCompressEngine(): CompressFileEngine = compressEngine(DEFAULT_MAX_KB)

    /** Re-encodes each picture larger than maxKb as a JPEG of at most about maxKb. */
    @JvmStatic
    fun compressEngine(maxKb: Int): CompressFileEngine = CompressFileEngine { context, source, call ->
        for (uri in source) {
            // Each source URI is reported together with either the new JPEG's path or null, which
            // compress returns when it keeps the original.
            call?.onCallback(uri.toString(), compress(context, uri, maxKb))
        }
    }

    private fun compress(context: Context, uri: Uri, maxKb: Int): String? {
        // The whole picture is read into memory. A URI that gives no stream returns null.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        // Example: with maxKb 200 the cap is 204800 bytes, so a 150 KB picture is left as it is.
        if (bytes.size <= maxKb * 1024) return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // Each compression writes a new file in the app cache, named by the current time.
        val target = File(context.cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg")
        var quality = 90
        // Each pass rewrites the same file at 10 lower quality. After quality 20 is written,
        // quality becomes 10 and the loop stops. 20 is therefore the lowest quality tried, and
        // that path is returned even if the file still exceeds the cap.
        do {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (target.length() > maxKb * 1024 && quality > 10)
        return target.path
    }

    /** The file of a picked picture or video: its real path where the picker gave one. */
    @JvmStatic
    fun getMediaPath(media: LocalMedia): String = if (media.realPath.isNullOrEmpty()) media.path else media.realPath

    /** The gallery for one picture, cropped to a square. */
    fun openSelector(activity: Activity): PictureSelectionModel =
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.createEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(SquareCropEngine)

    /** Cuts the centre square of the picture into the selector's output file and hands it back to the selector. */
    private object SquareCropEngine : CropFileEngine {
        // Fragment.onActivityResult is deprecated; calling it hands the crop result back as if a
        // crop screen had returned.
        @Suppress("DEPRECATION")
        override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
            val resolver = fragment.requireContext().contentResolver
            val result = Intent()
            try {
                // If decoding fails, bitmap is null, so reading its width throws and the catch
                // reports a crop error.
                val bitmap = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                val side = minOf(bitmap.width, bitmap.height)
                // Example: for 1200×800, side is 800, x starts at (1200−800)/2 = 200 and y at 0.
                val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
                // A null output stream fails the !! check and is reported as a crop error.
                resolver.openOutputStream(destinationUri).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it!!) }
                // These extras give the selector the cropped file's location, its side in pixels
                // and an aspect ratio of 1.
                result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
            } catch (e: Exception) {
                fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result.putExtra(Crop.EXTRA_ERROR, e))
            }
        }
    }
}
