package image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Pictures into image views, with Glide.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(activity: Activity, @DrawableRes res: Int, view: ImageView) {
        Glide.with(activity).load(res).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int) {
        loadImage(context, url, view, placeholder)
    }
}
