/*
 * A RelativeLayout that clips its drawing, children included, to the rounded outline set up by
 * clipToRoundCorners.
 */
package com.base.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** RelativeLayout with rounded corners. */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        clipToRoundCorners()
    }
}
