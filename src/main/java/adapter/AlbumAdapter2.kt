/*
 * Binds each album item: a video loads its largeImage and shows the play mark, while a photo loads
 * image and hides the mark so it takes no space.
 */
package adapter

import android.view.View
import app.cylatix.sweet.R
import app.ui.binding.VideoPlayItemBinding
import com.syveza.app.mvp.bean.ImagesBean

/** The cells of a user's album on their page: the photo, or a video's cover with the play mark. */
class AlbumAdapter2 : BaseBindingAdapter<VideoPlayItemBinding, ImagesBean>() {
    override fun onBind(binding: VideoPlayItemBinding, data: ImagesBean, position: Int) {
        binding.imageView.load(if (data.isVideo) data.largeImage else data.image, R.mipmap.er)
        binding.ivVideoPlay.visibility = if (data.isVideo) View.VISIBLE else View.GONE
    }
}
