/*
 * An open Application subclass whose static switch is a constant false with no state behind it.
 */
package com.base.common.base

import android.app.Application

/**
 * Application base of the app.
 */
open class BaseApplication : Application() {

    companion object {
        /** Screens add FLAG_SECURE unless this allows screenshots and screen recording. */
        @JvmStatic
        fun allowScreenCapture(): Boolean = false
    }
}
