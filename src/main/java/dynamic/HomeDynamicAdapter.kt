/*
 * Binds each DynamicEntity to a MomentItemBinding row and routes taps on eight of the row's views
 * to a single listener, which DynamicRowActions supplies. onBind draws only from the entity's
 * fields, so changes made to the entity elsewhere reappear on any rebind. onPostBind then wires
 * the clicks, capturing that bind's position and binding.
 */
package dynamic

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.DynamicEntity
import app.ui.binding.MomentItemBinding
import image.ImageLoader

/** Rows of the moments feed: author, text and likes. With none, the empty view (if set) is the only row. */
class HomeDynamicAdapter : BaseBindingAdapter<MomentItemBinding, DynamicEntity>() {

    /** Whether the rows are the logged-in user's own posts (no call or chat with oneself). */
    var isSelf = false

    /**
     * Read at click time, so a listener set after rows were bound still receives their taps. With
     * none set, taps do nothing.
     */
    private var childClick: ((View, DynamicEntity, Int, MomentItemBinding) -> Unit)? = null

    /** Taps on a row's avatar, more, call, chat, like, video and translate views. */
    fun setOnChildClickListener(listener: (View, DynamicEntity, Int, MomentItemBinding) -> Unit) {
        childClick = listener
    }

    /** Shows the page: in place of the rows (replace) or after them. */
    fun updateList(list: List<DynamicEntity>?, replace: Boolean) {
        if (replace) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            // Appending starts at the old size: with 20 rows and a page of 10, rows 20 to 29 are
            // inserted and the earlier rows keep their positions.
            val start = data.size
            data.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    fun removeItem(position: Int) {
        if (position !in data.indices) return
        data.removeAt(position)
        // A full refresh rebinds every row, so the positions captured by onPostBind's click
        // listeners are renewed. Rows after the removed one would otherwise keep their old index.
        notifyDataSetChanged()
    }

    override fun onBind(binding: MomentItemBinding, data: DynamicEntity, position: Int) {
        binding.tvNickName.text = data.user?.nickname
        binding.tvContent.text = if (data.isShowTranslate) data.post?.postTranslate else data.post?.content
        binding.tvLike.text = (data.post?.likeCount ?: 0).toString()
        binding.ivLike.isSelected = data.liked == 1
        binding.ivLike.setImageResource(if (data.liked == 1) R.mipmap.dq else R.mipmap.dp)
        binding.mediaContent.visibility = View.GONE
        binding.btnCall.visibility = if (isSelf) View.GONE else View.VISIBLE
        binding.btnChat.visibility = if (isSelf) View.GONE else View.VISIBLE
        ImageLoader.loadImage(context, data.user?.avatar, binding.ivAvatar, R.mipmap.av)
    }

    override fun onPostBind(data: DynamicEntity, position: Int, binding: MomentItemBinding) {
        val views = listOf(binding.ivAvatar, binding.ivMore, binding.btnCall, binding.btnChat, binding.btnLike,
            binding.ivVideoPlay, binding.ivVideoCover, binding.tvTranslate)
        views.forEach { view -> view.setOnClickListener { childClick?.invoke(it, data, position, binding) } }
    }
}
