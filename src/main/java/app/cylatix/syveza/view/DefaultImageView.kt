/*
 * An ImageView that loads pictures through Glide, either plainly or with a single drawable used
 * both while loading and after a failure.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * Image view that loads a picture by URL, with a placeholder while it loads or when it fails.
 */
class DefaultImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun load(url: String?, @DrawableRes placeholder: Int) {
        // Glide.with(this) ties the request to this view. The same drawable serves as placeholder
        // and error image, so a null URL or a failed load also ends on it.
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
    }

    fun setImageUrl(url: String?) {
        // No placeholder or error image is set, so a failed load leaves the view empty.
        Glide.with(this).load(url).into(this)
    }
}
