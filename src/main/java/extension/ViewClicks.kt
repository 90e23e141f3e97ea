package extension

import android.view.View

fun View.bindClick(listener: View.OnClickListener) = setOnClickListener(listener)
