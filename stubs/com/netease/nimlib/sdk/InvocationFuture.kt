// Stand-in for the NetEase IM SDK's pending call (see NIMClient.kt): the result reaches the callback
// on the main thread, as the SDK delivers it.
package com.netease.nimlib.sdk

import android.os.Handler
import android.os.Looper

class InvocationFuture<T>(private val call: () -> Result<T>) {
    fun setCallback(callback: RequestCallback<in T>?) {
        Handler(Looper.getMainLooper()).post {
            val result = call()
            val error = result.exceptionOrNull()
            when {
                error == null -> callback?.onSuccess(result.getOrThrow())
                error is Failed -> callback?.onFailed(error.code)
                else -> callback?.onException(error)
            }
        }
    }

    /** A call the cloud refused with this code. */
    class Failed(val code: Int) : RuntimeException("code $code")
}
