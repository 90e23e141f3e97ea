/*
 * Asks Glide to decode one frame of a video and keep it in its cache, with nothing shown. An empty
 * URL or a destroyed activity starts nothing.
 */
package helper

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Takes a frame of a video into Glide's cache, so the video's cover shows at once. */
class VideoFrameLoader(private val activity: Activity) {

    /** Loads the frame at second of the video at url. */
    fun loadFrame(url: String?, second: Int) {
        if (url.isNullOrEmpty() || activity.isDestroyed) return
        // frameOf takes microseconds, so second 3 becomes 3,000,000.
        Glide.with(activity).asBitmap().load(url).apply(RequestOptions.frameOf(second * 1_000_000L)).preload()
    }
}
