/*
 * Extends BaseBean; list is a val, so code can read it but not assign it.
 */
package com.syveza.app.mvp.bean

/** The gifts a user received, one row per gift with how many came. */
class PersonalGiftBean : BaseBean() {
    var data: Data? = null

    class Data {
        val list: List<Gift>? = null
    }

    class Gift {
        var giftId: Int = 0
        var name: String? = null
        var icon: String? = null
        var count: Int = 0
    }
}
