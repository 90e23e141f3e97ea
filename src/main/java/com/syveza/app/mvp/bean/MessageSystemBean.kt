/*
 * Holds a preview of the latest system message with its unread count; updatedAt and updateTime are
 * both kept as strings, and unreadCount defaults to 0.
 */
package com.syveza.app.mvp.bean

/** The latest system message and how many are unread. */
class MessageSystemBean {
    var data: DataBean? = null

    class DataBean {
        var systemMessage: SystemMessage? = null
    }

    class SystemMessage {
        var content: String? = null
        var updatedAt: String? = null
        var updateTime: String? = null
        var unreadCount: Int = 0
    }
}
