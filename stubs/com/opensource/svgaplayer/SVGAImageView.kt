// Stand-in for the SVGA animation player's image view (a renderer, not served by the registries):
// an ImageView that shows the drawable it is given and keeps an animating flag.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    /**
     * Only sets the flag, whereas the library's startAnimation runs the frames of the loaded
     * animation.
     */
    fun startAnimation() {
        isAnimating = true
    }

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) setImageDrawable(null)
    }

    fun stopAnimation() = stopAnimation(false)

    /** Shows the animation's drawable. */
    fun setVideoItem(videoItem: SVGAVideoEntity?) = setImageDrawable(videoItem?.let { SVGADrawable(it) })
}
