/*
 * Keeps the app's custom IM message body in public fields that Gson writes as they stand. toJson
 * serializes the whole attachment, type and data, and gives the same result whether or not it is
 * being sent.
 */
package com.syveza.app.im.custom;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.syveza.app.mvp.bean.AlbumBean;
import com.syveza.app.mvp.bean.GiftBean;
import com.syveza.app.mvp.bean.UserBean;

/**
 * The app's custom IM message: type 1 a gift, 2 a call record, 3 a notice, -2 the intro card of the
 * other user shown at the start of a chat.
 */
public class GiftAttachment implements MsgAttachment {
    public int type;
    public Data data;

    /** What the message carries: the gift and how many, the call, the sender, the user of the intro card and album. */
    public static class Data {
        public GiftBean gift;
        /**
         * Boxed, so a message without a count leaves the number null, and Gson omits null fields
         * by default.
         */
        public Integer number;
        public Call call;
        public UserBean fromUser;
        public UserBean user;
        public AlbumBean albumBean;
    }

    /** A call record: type 1 video, else voice. */
    public static class Call {
        public int type;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }
}
