// Stand-in for the NetEase IM SDK's login info (see NIMClient.kt).
package com.netease.nimlib.sdk.auth

class LoginInfo(val account: String?, val token: String?)
