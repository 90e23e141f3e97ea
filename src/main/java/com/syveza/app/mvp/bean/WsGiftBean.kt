/*
 * Parses the ask-for-gift push; data reuses the GiftBean model.
 */
package com.syveza.app.mvp.bean

/** The gift the other side of a call asks for (push ws/gift/askFor). */
class WsGiftBean {
    var data: GiftBean? = null
}
