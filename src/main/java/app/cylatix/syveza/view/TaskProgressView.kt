package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The progress track of the task and reward cards. */
class TaskProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
