package image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.cylatix.sweet.R
import utils.ResourceUtil

/**
 * Pictures into image views, with Glide.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(activity: Activity, @DrawableRes res: Int, view: ImageView) {
        Glide.with(activity).load(res).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, view: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(context ?: return).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun loadImage(context: Context?, view: ImageView, url: String?) {
        Glide.with(context ?: return).load(url).into(view)
    }

    @JvmStatic
    fun loadResource(context: Context, @DrawableRes res: Int, view: ImageView) {
        Glide.with(context).load(res).into(view)
    }

    /** The picture with rounded corners of radius dp, the placeholder while loading or on failure. */
    @JvmStatic
    fun loadRoundAvatar(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int, radius: Int) {
        val corners = RoundedCorners(ResourceUtil.dp2px(context, radius.toFloat()).coerceAtLeast(1))
        Glide.with(context).load(url).transform(CenterCrop(), corners).placeholder(placeholder).error(placeholder).into(view)
    }

    /** The loader itself, for callers that reach it as an instance. */
    @JvmStatic
    val instance: ImageLoader
        get() = this

    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    @JvmStatic
    fun loadImageRes(context: Context, @DrawableRes res: Int, view: ImageView) {
        Glide.with(context).load(res).into(view)
    }

    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int) {
        loadImage(context, url, view, placeholder)
    }

    /** A region's flag drawable (res; 0 for none shows the placeholder), with rounded corners when round. */
    @JvmStatic
    fun loadRegionIcon(context: Context, @DrawableRes res: Int, view: ImageView, @DrawableRes placeholder: Int, round: Boolean) {
        if (res == 0) {
            view.setImageResource(placeholder)
            return
        }
        val request = Glide.with(context).load(res)
        (if (round) request.transform(CenterCrop(), RoundedCorners(ResourceUtil.dp2px(context, 2f).coerceAtLeast(1))) else request).into(view)
    }

    /** A user's avatar, the default avatar while loading or when there is none. */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, view: ImageView) = loadImage(context, url, view, R.mipmap.av)

    @JvmStatic
    fun loadAvatarWithPlaceholder(context: Context, url: String?, view: ImageView, @DrawableRes placeholder: Int) =
        loadImage(context, url, view, placeholder)

    /** Shows the bitmap blurred (drawn from a tenth of its size), fading in. */
    @JvmStatic
    fun blurryAnim(view: ImageView, bitmap: Bitmap?) {
        if (bitmap == null) return
        val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width / 10).coerceAtLeast(1), (bitmap.height / 10).coerceAtLeast(1), true)
        view.setImageBitmap(small)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
