// Stand-in for the real-time blur view library (a renderer, not served by the registries):
// a plain view that dims what lies beneath it.
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        // Only a fixed translucent white fill here; the library blurs the views beneath.
        setBackgroundColor(0xAAFFFFFF.toInt())
    }
}
