// Stand-in for the NetEase IM SDK's recent contact class (see NIMClient.kt).
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final int unreadCount;
    private final IMMessage last;
    private final long time;

    /** The conversation with contactId; last is its newest message, if any. */
    public RecentContactImpl(String contactId, SessionTypeEnum sessionType, int unreadCount, IMMessage last, long time) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.unreadCount = unreadCount;
        this.last = last;
        this.time = time;
    }

    @Override public String getContactId() { return contactId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.text : last.getMsgType(); }
    @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
    @Override public String getContent() { return last == null ? "" : last.getContent(); }
    @Override public long getTime() { return time; }
    @Override public String getRecentMessageId() { return last == null ? null : last.getUuid(); }

    @Override
    public boolean equals(Object other) {
        return other instanceof RecentContact && contactId != null
                && contactId.equals(((RecentContact) other).getContactId());
    }

    @Override
    public int hashCode() {
        return contactId == null ? 0 : contactId.hashCode();
    }
}
