/*
 * Groups a gift sent during a call with the call's id and payer; payUserWallet.gold is the payer's
 * balance after the gift.
 */
package com.syveza.app.mvp.bean

/** A gift sent in a call: the gift, who sent how many, the call and the payer's coins left. */
class CallGiftBean {
    var data: Data? = null

    class Data {
        var gift: GiftBean? = null
        var fromUser: UserBean? = null
        var number: Int? = null
        var call: Call? = null
        var payUserWallet: Wallet? = null
    }

    class Call {
        var id: Long = 0
        var payUserId: Long = 0
    }

    class Wallet {
        var gold: Long = 0
    }
}
