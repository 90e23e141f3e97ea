/*
 * Thin lookups of strings, colors and density-scaled sizes.
 */
package utils

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat

/** Resources by id. */
object ResourceUtil {
    @JvmStatic
    fun getString(context: Context?, id: Int): String = context?.getString(id) ?: ""

    @JvmStatic
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px. Without
     * a context the system density is used.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
