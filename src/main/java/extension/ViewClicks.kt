package extension

import android.view.View

/**
 * Sets the listener directly, with no throttle, unlike setOnSingleClickListener.
 */
fun View.bindClick(listener: View.OnClickListener) = setOnClickListener(listener)

/** Runs the action on a click, ignoring a second click within half a second (ext.setOnClick). */
fun View.setOnSingleClickListener(action: (View) -> Unit) = ext.setOnClick(this, action)
