// Stand-in for the NetEase IM SDK's message builder (see NIMClient.kt).
package com.netease.nimlib.sdk.msg

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.session.IMMessageImpl
import java.io.File

object MessageBuilder {
    /** A message that is never sent, only an anchor for queries: time 0 stands for now. */
    @JvmStatic
    fun createEmptyMessage(sessionId: String?, sessionType: SessionTypeEnum, time: Long): IMMessage =
        IMMessageImpl(null, sessionId, sessionType, MsgTypeEnum.text, "", null, time)

    @JvmStatic
    fun createTextMessage(sessionId: String?, sessionType: SessionTypeEnum, text: String?): IMMessage =
        create(sessionId, sessionType, MsgTypeEnum.text, text, null)

    @JvmStatic
    fun createImageMessage(sessionId: String?, sessionType: SessionTypeEnum, file: File, displayName: String?): IMMessage {
        // Only path, size and display name are set; the SDK also reads the picture's width and
        // height into the attachment.
        val attachment = ImageAttachment()
        attachment.path = file.path
        attachment.size = file.length()
        attachment.displayName = displayName
        return create(sessionId, sessionType, MsgTypeEnum.image, "", attachment)
    }

    /** duration in milliseconds. */
    @JvmStatic
    fun createAudioMessage(sessionId: String?, sessionType: SessionTypeEnum, file: File, duration: Long): IMMessage {
        val attachment = AudioAttachment()
        attachment.path = file.path
        attachment.size = file.length()
        attachment.displayName = file.name
        attachment.duration = duration
        return create(sessionId, sessionType, MsgTypeEnum.audio, "", attachment)
    }

    @JvmStatic
    fun createCustomMessage(sessionId: String?, sessionType: SessionTypeEnum, attachment: MsgAttachment?): IMMessage =
        create(sessionId, sessionType, MsgTypeEnum.custom, "", attachment)

    private fun create(sessionId: String?, type: SessionTypeEnum, msgType: MsgTypeEnum, content: String?, attachment: MsgAttachment?) =
        IMMessageImpl(null, sessionId, type, msgType, content, attachment, System.currentTimeMillis())
}
