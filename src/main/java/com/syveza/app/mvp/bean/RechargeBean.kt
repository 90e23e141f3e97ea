/*
 * Each product lists one ChannelBean for each pay channel, pairing the channel with its price
 * there, so a product has as many prices as channels.
 */
package com.syveza.app.mvp.bean

import java.math.BigDecimal

/**
 * Coin or VIP products as the server lists them, each with the pay channels that sell it and their
 * prices; gold is the user's balance.
 */
class RechargeBean {
    var data: DataBean? = null

    class DataBean {
        var gold: Long = 0
        var list: List<RechargeItemBean>? = null
    }

    class RechargeItemBean {
        var id: Long = 0
        var name: String? = null
        var iapProductId: String? = null
        var specialPriceId: String? = null
        var channelList: List<ChannelBean>? = null
    }

    class ChannelBean {
        var channel: Channel? = null
        var price: Price? = null
    }

    class Channel {
        var id: Long = 0
        var channelName: String? = null
        var subChannelName: String? = null
        var isGooglePay: Boolean = false
    }

    class Price {
        var symbol: String? = null
        /**
         * A BigDecimal, so a price such as 4.99 keeps its exact digits.
         */
        var money: BigDecimal? = null
    }
}
