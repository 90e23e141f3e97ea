package picker

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

/** Picking, compressing and previewing pictures with PictureSelector. */
object MediaPreviewHelper {
    private const val DEFAULT_MAX_KB = 200

    /** Shows the pictures full screen, from index. */
    @JvmStatic
    fun showPreview(activity: Activity, list: ArrayList<LocalMedia>, language: Int, index: Int) {
        PictureSelector.create(activity).openPreview()
            .setImageEngine(GlideEngine)
            .setLanguage(language)
            .startActivityPreview(index, false, list)
    }

    /** The gallery of pictures, up to maxNum picked, with a camera cell when displayCamera. */
    @JvmStatic
    fun openGallery(activity: Activity, maxNum: Int, displayCamera: Boolean, language: Int): PictureSelectionModel =
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)
            .setMaxSelectNum(maxNum)
            .isDisplayCamera(displayCamera)
            .setLanguage(language)

    @JvmStatic
    fun defaultCompressEngine(): CompressFileEngine = compressEngine(DEFAULT_MAX_KB)

    /** Re-encodes each picture larger than maxKb as a JPEG of at most about maxKb. */
    @JvmStatic
    fun compressEngine(maxKb: Int): CompressFileEngine = CompressFileEngine { context, source, call ->
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri, maxKb))
        }
    }

    private fun compress(context: Context, uri: Uri, maxKb: Int): String? {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        if (bytes.size <= maxKb * 1024) return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val target = File(context.cacheDir, "compressed_" + System.currentTimeMillis() + ".jpg")
        var quality = 90
        do {
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            quality -= 10
        } while (target.length() > maxKb * 1024 && quality > 10)
        return target.path
    }

    /** Loads the selector's pictures with Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
