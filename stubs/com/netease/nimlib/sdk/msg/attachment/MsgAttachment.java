// Stand-in for the NetEase IM SDK's message attachment (see NIMClient.kt): custom attachments of the
// app implement it.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
