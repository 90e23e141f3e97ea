// Stand-in for the NetEase IM SDK's request callback (see NIMClient.kt). Java, as in the SDK, so
// that callers may declare the parameters nullable or not.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
