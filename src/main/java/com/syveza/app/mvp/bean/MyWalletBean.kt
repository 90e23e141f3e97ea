/*
 * The balance sits at data.wallet.gold as a nullable Long.
 */
package com.syveza.app.mvp.bean

/** The logged-in user's wallet: the coin balance. */
class MyWalletBean {
    var data: DataBean? = null

    class DataBean {
        var wallet: Wallet? = null
    }

    class Wallet {
        var gold: Long? = null
    }
}
