/*
 * Carries only data.gold, the sender's coin balance after the gift.
 */
package com.syveza.app.mvp.bean

/** The reply to a gift sent: the coins left. */
class GiftSendBackBean {
    var data: DataBean? = null

    class DataBean {
        var gold: Long? = null
    }
}
