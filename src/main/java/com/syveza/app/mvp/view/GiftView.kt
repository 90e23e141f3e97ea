package com.syveza.app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The gift grid of the chat's gift panel. */
class GiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
