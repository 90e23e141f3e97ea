/*
 * Click helpers that all go through one throttle, a launcher for the notification settings, and a
 * letters-and-digits input filter. Each setOnClick call keeps its own last-click time in its
 * closure, so the throttle applies per listener. The filter is one shared instance that either
 * replaces a field's filters or joins them.
 */
package ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import android.widget.EditText

/**
 * The shortest gap, in milliseconds, between two accepted clicks.
 */
private const val CLICK_INTERVAL = 500L

/** Runs the action on a click, ignoring a second click on the same view within half a second. */
fun setOnClick(view: View, action: (View) -> Unit) {
    // Starting at minus the interval lets the first click through: at elapsed time 0, 0 − (−500) =
    // 500, which is ≥ 500.
    var last = -CLICK_INTERVAL
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Example: clicks at 1000 and 1300 differ by 300 < 500, so the second is dropped. Because
        // last stays at 1000, a click at 1500 is accepted.
        if (now - last >= CLICK_INTERVAL) {
            last = now
            action(it)
        }
    }
}

/** Like setOnClick: one action per click, repeated clicks within half a second ignored. */
fun View.setOnEnduringClickListener(action: (View) -> Unit) = setOnClick(this, action)

/** Like setOnClick (the delete-account screen's name for it). */
fun View.onClickListener(action: (View) -> Unit) = setOnClick(this, action)

/** Like setOnClick (the account-security screen's name for it). */
fun View.setOnDelayClick(action: (View) -> Unit) = setOnClick(this, action)

/** Opens the system page of this app's notification settings. */
fun openNotifySettings(context: Context) {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    // When no activity handles the per-app notification settings, this falls back to the app's
    // details page, addressed by a package: URI.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}

/**
 * Returning null keeps the typed text as it is; otherwise the kept characters replace it. Example:
 * pasting "a-b1" keeps "ab1", 3 characters against 4, so "ab1" is inserted.
 */
private val digitAndAlphabet = InputFilter { source, start, end, _, _, _ ->
    val kept = source.subSequence(start, end).filter { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
    if (kept.length == end - start) null else kept
}

/** Lets only letters a-z, A-Z and digits be typed, in place of the field's other filters. */
fun EditText.setOnlyDigitAndAlphabet() {
    filters = arrayOf(digitAndAlphabet)
}

/** Adds the letters-and-digits filter to the filters the field already has. */
fun EditText.setOnlyDigitAndAlphabetAndFilter() {
    filters = filters + digitAndAlphabet
}

/** Like setOnClick: one action per click, repeated clicks within half a second ignored. */
fun View.setOnThrottleClickListener(action: (View) -> Unit) = setOnClick(this, action)

/**
 * Wraps a plain OnClickListener in the same throttle.
 */
fun View.setOnThrottleClickListener(listener: View.OnClickListener) = setOnClick(this) { listener.onClick(it) }
