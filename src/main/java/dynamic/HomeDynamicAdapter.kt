package dynamic

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.DynamicEntity
import app.ui.binding.MomentItemBinding
import image.ImageLoader

/** Rows of the moments feed: author, text and likes. */
class HomeDynamicAdapter : BaseBindingAdapter<MomentItemBinding, DynamicEntity>() {

    /** Shows the page: in place of the rows (replace) or after them. */
    fun updateList(list: List<DynamicEntity>?, replace: Boolean) {
        if (replace) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            val start = data.size
            data.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    override fun onBind(binding: MomentItemBinding, data: DynamicEntity, position: Int) {
        binding.tvNickName.text = data.user?.nickname
        binding.tvContent.text = data.post?.content
        binding.tvLike.text = (data.post?.likeCount ?: 0).toString()
        binding.ivLike.isSelected = data.liked == 1
        binding.mediaContent.visibility = View.GONE
        ImageLoader.loadImage(context, data.user?.avatar, binding.ivAvatar, R.mipmap.av)
    }
}
