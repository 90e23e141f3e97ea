// Stand-in for the NetEase IM SDK's pending call (see NIMClient.kt): the call runs on the main
// thread right after the caller's turn, as the SDK works asynchronously, and its result reaches the
// callback set by then (a call without a callback still runs).
package com.netease.nimlib.sdk

import android.os.Handler
import android.os.Looper

class InvocationFuture<T>(private val call: () -> Result<T>) {
    private var callback: RequestCallback<in T>? = null

    init {
        // The call itself runs on the main thread here; the SDK only calls back there.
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

    fun setCallback(callback: RequestCallback<in T>?) {
        this.callback = callback
    }

    /** A call the cloud refused with this code. */
    class Failed(val code: Int) : RuntimeException("code $code")
}
