// Part of the server stand-in (see SweetServer.kt): the coin and VIP products on sale and the check of a
// Google Play purchase. Only Google Play can confirm a purchase token and no store is reachable here, so
// every purchase is refused: unpaid stays unpaid and no coins or VIP are granted.
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser

object PayRoutes {
    /** A product on sale through Google Play, and through the other channels listed. */
    class Product(val id: Long, val name: String, val iapProductId: String, val money: String, val others: List<Channel> = emptyList()) {
        val channels = listOf(googlePlay) + others
    }

    /** A pay channel: Google Play pays in the app, another as payType says ("h5": a page, "deeplink": an app) at payUrl. */
    class Channel(val id: Long, val channelName: String, val subChannelName: String, val payType: String? = null, val payUrl: String = "") {
        val isGooglePay get() = payType == null
    }

    private val googlePlay = Channel(1, "Google Play", "google")
    private val card = Channel(2, "Card", "h5", "h5", "https://pay.example.com/card/")
    private val googleWeb = Channel(3, "Google", "web", "h5", "https://pay.example.com/google/")
    private val wallet = Channel(4, "Wallet", "deeplink", "deeplink", "walletpay://pay/")

    val coinProducts = listOf(
        Product(1, "600 coins", "coins_600", "4.99"),
        Product(2, "1300 coins", "coins_1300", "9.99", listOf(card)),
        Product(3, "2800 coins", "coins_2800", "19.99", listOf(googleWeb, wallet))
    )

    private val vipProducts = listOf(
        Product(11, "VIP 1 month", "vip_1_month", "9.99"),
        Product(12, "VIP 3 months", "vip_3_months", "24.99")
    )

    fun install() {
        SweetServer.route("api/recharge/list") { req -> products(req.requireUser(), coinProducts) }
        SweetServer.route("api/vip/list") { req -> products(req.requireUser(), vipProducts) }
        SweetServer.route("api/pay/google/verify") { req ->
            req.requireUser()
            (coinProducts + vipProducts).firstOrNull { it.id.toString() == req.param("productId") }
                ?: throw Failure(400, "no such product")
            if (req.param("purchaseToken").isNullOrEmpty()) throw Failure(400, "no purchase token")
            throw Failure(4002, "the purchase could not be verified")
        }
    }

    private fun products(user: User, list: List<Product>) = mapOf(
        "gold" to user.gold,
        "list" to list.map {
            mapOf(
                "id" to it.id, "name" to it.name, "iapProductId" to it.iapProductId,
                "channelList" to it.channels.map { c ->
                    mapOf("channel" to mapOf("id" to c.id, "channelName" to c.channelName, "subChannelName" to c.subChannelName,
                        "isGooglePay" to c.isGooglePay), "price" to mapOf("symbol" to "$", "money" to it.money))
                }
            )
        }
    )
}
