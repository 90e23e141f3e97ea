/*
 * Builds the pages of a banner from a list of ImagesBean items. Each page is a VideoPreviewBinding
 * that fills the banner and shows the item's image. A video item shows a snapshot cover with a
 * play icon instead. The layout inflater and the video frame loader both come from the
 * PersonalInfoUI that is passed in.
 */
package app.cylatix.syveza.ui

import android.view.View
import android.view.ViewGroup

import adapter.BaseBindingAdapter

import app.cylatix.sweet.R

import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.ImagesBean
import com.youth.banner.adapter.BannerAdapter

import app.ui.binding.VideoPreviewBinding

class ImageBannerAdapter(images: List<ImagesBean>, private val ui: PersonalInfoUI) :
    BannerAdapter<ImagesBean, BaseBindingAdapter.BindingHolder<VideoPreviewBinding>>(images) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseBindingAdapter.BindingHolder<VideoPreviewBinding> {
        val binding = VideoPreviewBinding.inflate(ui.layoutInflater)
        // The binding is inflated without a parent, so its root has no layout params until they
        // are set here.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BaseBindingAdapter.BindingHolder(binding)
    }

    override fun onBindView(
        holder: BaseBindingAdapter.BindingHolder<VideoPreviewBinding>,
        data: ImagesBean,
        position: Int,
        size: Int
    ) {
        val binding = holder.binding
        // For example, a resourcePath of a/clip.mp4 gives the cover a/clip_snapshot.webp. Either
        // !! throws if the loader or the path is null.
        var imageUrl: String?
        if (data.isVideo) {
            MyApplication.getVideoFrameLoader(ui)!!.loadFrame(data.resourcePath, 10)
            // videos show their snapshot image as cover
            imageUrl = data.resourcePath!!.replace(".mp4", "_snapshot.webp")
        } else {
            imageUrl = data.image
        }
        binding.defaultImageView.load(imageUrl, R.mipmap.er)
        // The play icon is shown only for videos.
        binding.ivVideoPlay.visibility = if (data.isVideo) View.VISIBLE else View.GONE
    }
}
