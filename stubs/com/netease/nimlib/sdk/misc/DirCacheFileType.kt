// Stand-in for the NetEase IM SDK's cache file types (see NIMClient.kt); each is a folder of the cache.
package com.netease.nimlib.sdk.misc

enum class DirCacheFileType { THUMB, IMAGE, AUDIO, LOG, OTHER }
