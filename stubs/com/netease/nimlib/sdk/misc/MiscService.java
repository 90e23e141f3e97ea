// Stand-in for the NetEase IM SDK's misc service (see NIMClient.kt): the SDK's file caches on this
// device; NimCloud.Misc does the work.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import java.util.List;

public interface MiscService {
    /** Deletes the cached files of these types modified between the times (0, 0: all). */
    InvocationFuture<Void> clearDirCache(List<DirCacheFileType> fileTypes, long startTime, long endTime);

    /** The bytes of the cached files of these types modified between the times (0, 0: all). */
    InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> fileTypes, long startTime, long endTime);
}
