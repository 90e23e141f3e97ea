// Stand-in for the NetEase IM SDK's user profile (see NIMClient.kt).
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo {
    String getName();

    String getAvatar();
}
