/*
 * Binds LocalMedia from the picture selector into the same album_item cell layout. The path alone
 * decides a cell: loaded through ImageLoader when set, or drawn as the add picture when null or
 * empty.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import app.cylatix.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import image.ImageLoader

/**
 * The picked pictures and videos of a post or feedback, each with a delete button (child click on
 * a0a); the item without a path is the add button.
 */
class RelDynAlbumAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.album_item) {

    init {
        addChildClickViewIds(R.id.a0a)
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        val image = holder.getView<ImageView>(R.id.album_image)
        // Null and empty paths are treated alike.
        if (item.path.isNullOrEmpty()) {
            image.setImageResource(R.drawable.album_add)
        } else {
            ImageLoader.loadImage(context, item.path, image, R.mipmap.av)
        }
        // Set on every bind, because cells are recycled: the delete button is hidden exactly when
        // the add picture shows.
        holder.setGone(R.id.a0a, item.path.isNullOrEmpty())
    }
}
