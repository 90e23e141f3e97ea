// Stand-in for the NetEase IM SDK's request callback (see NIMClient.kt).
package com.netease.nimlib.sdk

interface RequestCallback<T> {
    fun onSuccess(param: T)

    fun onFailed(code: Int)

    fun onException(exception: Throwable?)
}
