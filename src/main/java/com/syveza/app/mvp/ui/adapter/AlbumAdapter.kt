/*
 * Binds ImagesBean items into album_item cells; whether image is null or empty decides everything
 * about a cell. Delete taps reach the owner through the child click registered on a0a in init.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.ImageView
import app.cylatix.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.ImagesBean
import image.ImageLoader

/**
 * Album cells: the photo with a delete button (child click on a0a). The add button is the cell
 * without a picture, with no delete button.
 */
class AlbumAdapter : BaseQuickAdapter<ImagesBean, BaseViewHolder>(R.layout.album_item) {

    init {
        addChildClickViewIds(R.id.a0a)
    }

    override fun convert(holder: BaseViewHolder, item: ImagesBean) {
        val image = holder.getView<ImageView>(R.id.album_image)
        // Null and empty are treated alike, so an image of "" also draws the add picture.
        if (item.image.isNullOrEmpty()) {
            image.setImageResource(R.drawable.album_add)
        } else {
            ImageLoader.loadImage(context, item.image, image, R.mipmap.av)
        }
        // Set on every bind, because cells are recycled: the delete button is hidden exactly when
        // the add picture shows, so the add cell can't be deleted.
        holder.setGone(R.id.a0a, item.image.isNullOrEmpty())
    }
}
