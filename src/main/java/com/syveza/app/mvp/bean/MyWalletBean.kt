package com.syveza.app.mvp.bean

/** The user's wallet: coins (gold). */
class MyWalletBean {
    var data: DataBean? = null

    class DataBean {
        var wallet: Wallet? = null
    }

    class Wallet {
        var gold: Long? = null
    }
}
