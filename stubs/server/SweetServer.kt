// Stand-in for the app's server (not part of this project): a small HTTP server on this machine with
// in-memory state, serving the endpoints the app's own network code calls. Each area of the app adds its
// routes with route(); replies are {code, msg, data} as the app reads them.
package server

import com.google.gson.Gson
import com.netease.nimlib.sdk.NimCloud
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object SweetServer {

    /** A user account, as the server keeps it. */
    class User(val id: Long) {
        var nickname: String? = null
        var gender: String? = null
        var birthDate: String? = null
        var avatar: String? = null
        var region: String? = null
        var deviceId: String? = null
        var phone: String? = null
        var password: String? = null
        var deleted = false
        val imUsername = "eve$id"
        val imToken: String = UUID.randomUUID().toString()
        var intro: String? = null
        /** The URL of the user's intro video, if they have one. */
        var videoIntro: String? = null
        /** Coins in the wallet, and the diamonds earned from gifts and messages. */
        var gold = 0L
        var diamond = 0L
        var vip = false
        var vipValidEnd: String? = null
        var followingsCount = 0
        var followersCount = 0
        var visitorCount = 0
        var postCount = 0
        val followingIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()

        fun toMap(): Map<String, Any?> = mapOf(
            "id" to id, "nickname" to nickname, "gender" to gender, "birthDate" to birthDate,
            "avatar" to avatar, "region" to region, "imUsername" to imUsername,
            "isVip" to vip, "vipLevel" to if (vip) 1 else 0, "videoIntro" to videoIntro
        )

        var googleId: String? = null
        var regionCode: String? = null

        /** One change of the coins in the wallet: how many (negative when spent), why, when. */
        class CoinRecord(val amount: Long, val reason: String, val time: Long)

        /** The coin changes, oldest first: every change of [gold] goes through [addGold]. */
        val coinRecords: MutableList<CoinRecord> = java.util.concurrent.CopyOnWriteArrayList()

        /** Adds the coins (spends them when negative) and records the change. */
        fun addGold(delta: Long, reason: String) {
            gold += delta
            coinRecords.add(CoinRecord(delta, reason, System.currentTimeMillis()))
        }

        /** Whether others see the gifts the user received (1) or not (0). */
        var showGiftBoard = 1
    }

    /** One call: its form parameters and the user its token belongs to, if any. */
    class Request(val params: Map<String, String>, val user: User?) {
        fun param(name: String): String? = params[name]
    }

    /** A refused call: the reply carries this code and message. */
    class Failure(val code: Int, message: String) : RuntimeException(message)

    /** The refusal code of a charge the balance cannot pay (the app's BaseBean.isNoGold). */
    const val NO_GOLD = 4010

    /** The refusal code of a gift in a call or a live room that the balance cannot pay. */
    const val GIFT_NO_GOLD = 4003

    private val gson = Gson()
    private val nextId = AtomicLong(10_000)
    val users = ConcurrentHashMap<Long, User>()
    private val tokens = ConcurrentHashMap<String, Long>()
    private val routes = ConcurrentHashMap<String, (Request) -> Any?>()
    /** Web pages (HTML) by path, for the app's web screen. */
    val pages = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null

    fun route(path: String, handler: (Request) -> Any?) {
        routes[path] = handler
    }

    /** A new account: the server gives it its gender ("M": the app has no way to choose one). */
    fun newUser(): User = User(nextId.incrementAndGet()).also {
        it.gender = "M"
        users[it.id] = it
    }

    /** Starts a session for the user: a new token. */
    fun issueToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }

    /** Whether the IM account and token are the ones this server gave out at login. */
    fun imLoginValid(account: String?, token: String?): Boolean =
        users.values.any { !it.deleted && it.imUsername == account && it.imToken == token }

    private val rtcTokens = ConcurrentHashMap<String, String>()

    /** A token for the user to log in to the RTC room (see im.zego.zegoexpress.ZegoCloud). */
    fun issueRtcToken(user: User, roomId: String): String =
        UUID.randomUUID().toString().also { rtcTokens[it] = "$roomId/${user.imUsername}" }

    /** Whether the token is the one this server gave the RTC user (its IM account) for the room. */
    fun rtcTokenValid(roomId: String, rtcUserId: String, token: String?): Boolean =
        token != null && rtcTokens[token] == "$roomId/$rtcUserId"

    /**
     * Pushes an event to the user's app: `{"key": key, "data": data}` as an IM custom notification to the
     * user's IM account, which the app posts under its key.
     */
    fun push(user: User, key: String, data: Any?) =
        NimCloud.sendCustomNotification(user.imUsername, gson.toJson(mapOf("key" to key, "data" to data)))

    fun reset() {
        users.clear()
        tokens.clear()
        rtcTokens.clear()
    }

    /** Starts serving on the port (0: any free one) and returns the port it listens on. */
    @Synchronized
    fun start(port: Int): Int {
        val running = server ?: HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            Routes.install()
            createContext("/") { handle(it) }
            start()
        }
        server = running
        return running.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        pages[exchange.requestURI.path.trimStart('/')]?.let { html ->
            return send(exchange, html.toByteArray(), "text/html; charset=utf-8")
        }
        val reply: Map<String, Any?> = try {
            val path = exchange.requestURI.path.trimStart('/')
            val handler = routes[path] ?: throw Failure(404, "no such endpoint: $path")
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val params = body.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val user = exchange.requestHeaders.getFirst("token")?.let { tokens[it] }?.let { users[it] }
                ?.takeUnless { it.deleted }
            mapOf("code" to 200, "msg" to "success", "data" to handler(Request(params, user)))
        } catch (e: Failure) {
            mapOf("code" to e.code, "msg" to e.message)
        }
        send(exchange, gson.toJson(reply).toByteArray(), "application/json")
    }

    private fun send(exchange: HttpExchange, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The logged-in user of a call; 401 without a valid token. */
    fun Request.requireUser(): User = user ?: throw Failure(401, "not logged in")
}
