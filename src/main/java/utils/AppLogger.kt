/*
 * Thin wrappers over android.util.Log. log and info write at info level, d at debug and logError
 * at error. The forms without a tag use TAG.
 */
package utils

import android.util.Log

/** The app's log, under the tag "Sweet" unless a tag is given. */
object AppLogger {
    private const val TAG = "Sweet"

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
