package com.syveza.app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** The surface the local camera preview of a call is drawn on. */
class FreeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
