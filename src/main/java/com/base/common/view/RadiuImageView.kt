/*
 * An image view that differs from its base only by calling the shared clipToRoundCorners helper
 * when it is constructed.
 */
package com.base.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view with rounded corners. */
class RadiuImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        clipToRoundCorners()
    }
}
