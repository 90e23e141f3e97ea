/*
 * Four switches, for post likes, new followers, system messages and IM messages, each false by
 * default.
 */
package com.syveza.app.mvp.bean

/** The user's notification switches. */
class MessageSettingBean {
    var data: DataBean? = null

    class DataBean {
        var notifPostLike = false
        var notifUserFollow = false
        var notifSystemMessage = false
        var notifImMessage = false
    }
}
