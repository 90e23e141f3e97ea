/*
 * Describes one gift: id and value are nullable, while animateType defaults to 0.
 */
package com.syveza.app.mvp.bean

/** A gift: its price in coins (value); animateType 1 plays the full-screen animation animateResource. */
class GiftBean {
    var id: Int? = null
    var name: String? = null
    var value: Long? = null
    var icon: String? = null
    var animateType: Int = 0
    var animateResource: String? = null
}
