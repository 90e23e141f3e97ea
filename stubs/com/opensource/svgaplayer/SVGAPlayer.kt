// Stand-in for the SVGA animation player's view class (a renderer, not served by the registries).
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet

class SVGAPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr)
