/*
 * Binds thumbnails the way album cells are bound and frames only the one at selected. Elsewhere
 * the frame is INVISIBLE, so every cell keeps the same size.
 */
package adapter

import android.view.View
import app.cylatix.sweet.R
import app.ui.binding.VideoFrameBinding
import com.syveza.app.mvp.bean.ImagesBean

/** The thumbnails under the user page's banner; the one of the page shown is framed. */
class BannerIndicatorAdapter : BaseBindingAdapter<VideoFrameBinding, ImagesBean>() {
    private var selected = 0

    val selectedPosition: Int get() = selected

    /**
     * Only stores the position; the caller must notify the adapter so the old and new cells redraw
     * their frames.
     */
    fun setSelectedPosition(position: Int) {
        selected = position
    }

    override fun onBind(binding: VideoFrameBinding, data: ImagesBean, position: Int) {
        binding.imageView.load(if (data.isVideo) data.largeImage else data.image, R.mipmap.er)
        binding.ivVideoPlay.visibility = if (data.isVideo) View.VISIBLE else View.GONE
        binding.ivFrame.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
    }
}
