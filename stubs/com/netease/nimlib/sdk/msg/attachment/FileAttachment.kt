// Stand-in for the NetEase IM SDK's file attachments (see NIMClient.kt): path is the file on this
// device (empty until downloaded), url where the IM cloud keeps it.
package com.netease.nimlib.sdk.msg.attachment

import org.json.JSONObject

open class FileAttachment : MsgAttachment {
    var path: String? = null
    var url: String? = null
    var displayName: String? = null
    var size: Long = 0

    override fun toJson(send: Boolean): String =
        JSONObject().put("url", url).put("name", displayName).put("size", size).toString()

    /** The receiver's copy: the cloud's url, no local file yet. */
    internal open fun remoteCopy(): FileAttachment = FileAttachment().also { copyTo(it) }

    protected fun copyTo(other: FileAttachment) {
        other.url = url
        other.displayName = displayName
        other.size = size
    }
}

/**
 * Carries no width or height, unlike the IM SDK's ImageAttachment, which also keeps the image's
 * size.
 */
class ImageAttachment : FileAttachment() {
    override fun remoteCopy(): FileAttachment = ImageAttachment().also { copyTo(it) }
}

class AudioAttachment : FileAttachment() {
    /** In milliseconds. */
    var duration: Long = 0

    override fun remoteCopy(): FileAttachment = AudioAttachment().also {
        copyTo(it)
        it.duration = duration
    }
}
