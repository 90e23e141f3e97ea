/*
 * Short toasts that skip a null context. The text form also skips null or empty text, while the
 * resource form shows any id.
 */
package utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, @StringRes message: Int) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context != null && !message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
