// Part of the server stand-in (see SweetServer.kt): the one-to-one chat. The other user's profile and
// album, the wallet, the prices of messages and video calls, gifts, translation, and the check the IM
// cloud asks for before it delivers a message (its third-party callback, see NimCloud.kt).
package server

import com.google.gson.Gson
import com.netease.nimlib.sdk.NimCloud
import server.SweetServer.Failure
import server.SweetServer.Request
import server.SweetServer.User
import server.SweetServer.requireUser
import java.util.concurrent.ConcurrentHashMap

object ChatRoutes {
    /** Coins a message costs a user without VIP. */
    const val MESSAGE_PRICE = 10L

    /** Coins a minute of video call costs. */
    const val VIDEO_CALL_PRICE = 60L

    class Gift(val id: Int, val name: String, val value: Long, val animateType: Int = 0, val animateResource: String? = null)

    private val gson = Gson()
    val albums = ConcurrentHashMap<Long, MutableList<String>>()
    val gifts = listOf(Gift(1, "Rose", 1), Gift(2, "Kiss", 10), Gift(3, "Crown", 99), Gift(4, "Castle", 520))

    fun install() {
        SweetServer.route("api/user/other/info") { req -> otherUser(req) }
        SweetServer.route("api/user/album") { req -> if (req.param("userId") == null) MeRoutes.ownAlbum(req) else otherUser(req) }
        SweetServer.route("api/wallet/info") { req -> mapOf("wallet" to mapOf("gold" to req.requireUser().gold)) }
        SweetServer.route("api/im/price") { req -> prices(req.requireUser()) }
        SweetServer.route("api/gift/list") { req ->
            req.requireUser()
            mapOf("list" to gifts, "recommendList" to gifts.take(3))
        }
        SweetServer.route("api/gift/send") { req ->
            val from = req.requireUser()
            val to = user(req.param("toUserId"))
            val gift = gifts.firstOrNull { it.id.toString() == req.param("giftId") } ?: throw Failure(404, "no such gift")
            val num = req.param("num")?.toIntOrNull()?.takeIf { it > 0 } ?: throw Failure(400, "bad number")
            val cost = gift.value * num
            synchronized(SweetServer) {
                if (from.gold < cost) throw Failure(SweetServer.NO_GOLD, "Not enough coins: this gift costs $cost coins")
                from.addGold(-cost, "Gift")
                to.diamond += cost
            }
            SocialRoutes.giftReceived(to, gift.id, num)
            mapOf("gold" to from.gold)
        }
        // No translation engine stands behind this server: it answers the text as it came, tagged with
        // the language asked for, as the chat server does when it cannot translate.
        SweetServer.route("api/translate") { req ->
            req.requireUser()
            mapOf("text" to (req.param("text") ?: throw Failure(400, "no text")), "lang" to req.param("lang"))
        }
    }

    /** The IM cloud's check before it delivers a message between two IM accounts: JSON {code, msg}. */
    fun imCallback(fromAccount: String, toAccount: String): String {
        val from = SweetServer.users.values.firstOrNull { !it.deleted && it.imUsername == fromAccount }
        val to = SweetServer.users.values.firstOrNull { !it.deleted && it.imUsername == toAccount }
        val reply = if (from == null || to == null) {
            mapOf("code" to 404, "msg" to "no such user")
        } else if (SocialRoutes.isBlocked(to, from)) {
            mapOf("code" to 403, "msg" to SocialRoutes.BLOCKED)
        } else {
            synchronized(SweetServer) {
                val price = messagePrice(from)
                if (from.gold < price) {
                    mapOf("code" to SweetServer.NO_GOLD, "msg" to noGoldForMessage())
                } else {
                    from.addGold(-price, "Message")
                    to.diamond += price
                    mapOf("code" to 200, "msg" to "success")
                }
            }
        }
        return gson.toJson(reply)
    }

    private fun messagePrice(user: User) = if (user.vip) 0L else MESSAGE_PRICE

    private fun noGoldForMessage() = "Not enough coins: a message costs $MESSAGE_PRICE coins without VIP"

    /** What the user may do in a chat with the coins and VIP they have. */
    private fun prices(user: User): Map<String, Any?> {
        val messagePrice = messagePrice(user)
        val pmAllowed = user.gold >= messagePrice
        val callAllowed = user.gold >= VIDEO_CALL_PRICE
        return mapOf(
            "pm" to mapOf(
                "allowed" to pmAllowed, "price" to messagePrice,
                "code" to if (pmAllowed) 200 else SweetServer.NO_GOLD, "reason" to if (pmAllowed) null else noGoldForMessage()
            ),
            "videoCall" to mapOf(
                "allowed" to callAllowed, "price" to VIDEO_CALL_PRICE,
                "code" to if (callAllowed) 200 else SweetServer.NO_GOLD,
                "reason" to if (callAllowed) null else "Not enough coins: a video call costs $VIDEO_CALL_PRICE coins a minute"
            )
        )
    }

    private fun user(id: String?): User =
        id?.toLongOrNull()?.let { SweetServer.users[it] }?.takeUnless { it.deleted } ?: throw Failure(404, "no such user")

    /** The other user's profile (with online and call state) and album. */
    private fun otherUser(req: Request): Map<String, Any?> {
        req.requireUser()
        val user = user(req.param("userId"))
        val profile = user.toMap() + mapOf(
            "active" to if (NimCloud.isOnline(user.imUsername)) 1 else 0, "vipLevel" to if (user.vip) 1 else 0
        )
        return mapOf("user" to profile, "images" to SocialRoutes.albumImages(user))
    }
}
