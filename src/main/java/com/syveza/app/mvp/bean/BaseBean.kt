/*
 * Base of several reply beans, giving them code and msg; isNoGold tells whether a code is the coin
 * refusal.
 */
package com.syveza.app.mvp.bean

/** A server reply's result: code 200 is success. */
open class BaseBean {
    var code: Int = 0
    var msg: String? = null

    companion object {
        /** The code the server refuses with when the user has not enough coins. */
        const val NO_GOLD = 4010

        @JvmStatic
        fun isNoGold(code: Int): Boolean = code == NO_GOLD
    }
}
