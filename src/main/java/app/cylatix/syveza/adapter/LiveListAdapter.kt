/*
 * Binds each streamer row of the shared user-item layout with the avatar, nickname and numeric id.
 * The layout's delete button is always GONE here.
 */
package app.cylatix.syveza.adapter

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.ui.binding.UserItemBinding3
import image.ImageLoader

/** The running live streams: each streamer's avatar and name. */
class LiveListAdapter : BaseBindingAdapter<UserItemBinding3, LiveStreamUserEntity>() {

    override fun onBind(binding: UserItemBinding3, data: LiveStreamUserEntity, position: Int) {
        ImageLoader.loadImage(context, data.avatar, binding.ivAvatar, R.mipmap.av)
        binding.tvName.text = data.nickname
        binding.tvId.text = data.id.toString()
        binding.ivDelete.visibility = View.GONE
    }
}
