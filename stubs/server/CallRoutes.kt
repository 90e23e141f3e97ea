// Part of the server stand-in (see SweetServer.kt): one-to-one video calls. A dial (priced per minute by the
// callee, free for a user with free calls left) is pushed to the callee; the pick-up is pushed to the caller
// with each side's token for the RTC room; a refusal or hang-up is pushed to the other side. Hanging up a
// connected call charges the payer the minutes begun and credits the callee; both get a call record. Gifts in
// a call, a gift request from the peer, the random match picked up by another user, and recorded-video users
// whose dials carry their video (a scripted free call).
package server

import server.SweetServer.Failure
import server.SweetServer.Request
import server.SweetServer.User
import server.SweetServer.requireUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object CallRoutes {
    /** The refusal code of a call to a user who is in a call. */
    const val BUSY = 4005

    /** Seconds of a call a free call covers. */
    const val FREE_SECONDS = 60L

    const val RINGING = 0
    const val CONNECTED = 1
    const val ENDED = 2

    /** A call from one user to another; the caller pays (the callee, when the caller is a recorded-video user). */
    class Call(val id: Long, val from: User, val to: User, val type: Int, val price: Long, val freeDuration: Long) {
        val roomId = "room$id"
        var fromMatch = 0
        var videoPath: String? = null
        var payer: User = from
        @Volatile var status = RINGING
        @Volatile var startTime = 0L
        val other = { u: User -> if (u.id == from.id) to else from }
    }

    private val nextId = AtomicLong(0)
    val calls = ConcurrentHashMap<Long, Call>()

    /** The price per minute each user asks for a call to them; without one, ChatRoutes.VIDEO_CALL_PRICE. */
    val callPrices = ConcurrentHashMap<Long, Long>()

    /** The free calls each user has left. */
    val freeCalls = ConcurrentHashMap<Long, Int>()

    /** The recorded video of each recorded-video user. */
    val recordedVideos = ConcurrentHashMap<Long, String>()

    fun install() {
        calls.clear()
        callPrices.clear()
        freeCalls.clear()
        recordedVideos.clear()
        SweetServer.route("api/call/dial") { req -> dial(req.requireUser(), user(req.param("userId")), req.param("type")?.toIntOrNull() ?: 1) }
        SweetServer.route("api/call/pickUp") { req ->
            val me = req.requireUser()
            val call = call(req, me)
            if (call.to.id != me.id || call.status != RINGING) throw Failure(400, "The call has ended")
            call.status = CONNECTED
            call.startTime = System.currentTimeMillis()
            SweetServer.push(call.from, "NIM/call/pickUp", pickUp(call, call.from))
            pickUp(call, me)
        }
        SweetServer.route("api/call/refuse") { req ->
            val me = req.requireUser()
            val call = call(req, me)
            if (call.status != RINGING) throw Failure(400, "The call has ended")
            call.status = ENDED
            // 0: the caller cancelled, 2: the callee declined
            MeRoutes.addCall(call.from, call.to, -1, 0, if (me.id == call.from.id) 0 else 2)
            SweetServer.push(call.other(me), "NIM/call/hangUp", mapOf("callId" to call.id))
            null
        }
        SweetServer.route("api/call/hangUp") { req ->
            val me = req.requireUser()
            val call = call(req, me)
            if (call.status != CONNECTED) throw Failure(400, "The call has ended")
            mapOf("duration" to hangUp(call, me))
        }
        installGifts()
        SweetServer.route("api/match/pickUp") { req -> matchPickUp(req.requireUser(), user(req.param("userId"))) }
    }

    private fun dial(me: User, to: User, type: Int): Map<String, Any?> {
        if (me.id == to.id) throw Failure(400, "cannot call yourself")
        if (SocialRoutes.isBlocked(to, me)) throw Failure(403, SocialRoutes.BLOCKED)
        if (calls.values.any { it.status != ENDED && (it.from.id == to.id || it.to.id == to.id) }) throw Failure(BUSY, "The user is in a call")
        val video = recordedVideos[me.id]
        val payer = if (video != null) to else me
        val listed = callPrices[to.id] ?: ChatRoutes.VIDEO_CALL_PRICE
        // a VIP caller pays the VIP price the user page shows
        val price = if (video != null) 0L else if (payer.vip) listed * SocialRoutes.VIP_CALL_PERCENT / 100 else listed
        val call = synchronized(SweetServer) {
            val free = price > 0 && (freeCalls[payer.id] ?: 0) > 0
            if (!free && payer.gold < price) throw Failure(SweetServer.NO_GOLD, "Not enough coins: a call costs $price coins a minute")
            if (free) freeCalls[payer.id] = freeCalls[payer.id]!! - 1
            Call(nextId.incrementAndGet(), me, to, type, price, if (free) FREE_SECONDS else 0L)
        }
        call.videoPath = video
        call.payer = payer
        calls[call.id] = call
        SweetServer.push(to, "NIM/call/dial", dialData(call))
        return dialData(call)
    }

    /** Ends a connected call: the payer pays each minute begun past the free seconds, the callee earns it. */
    private fun hangUp(call: Call, by: User): Long {
        val duration = (System.currentTimeMillis() - call.startTime) / 1000
        synchronized(SweetServer) {
            call.status = ENDED
            // the second under way counts: a call hung up at once has begun its first minute
            val billed = duration + 1 - call.freeDuration
            val minutes = if (billed > 0) (billed + 59) / 60 else 0
            val cost = minOf(minutes * call.price, call.payer.gold)
            if (cost > 0) {
                call.payer.addGold(-cost, "video call")
                call.other(call.payer).diamond += cost
            }
        }
        MeRoutes.addCall(call.from, call.to, 3, duration, 0)
        SweetServer.push(call.other(by), "NIM/call/hangUp", mapOf("callId" to call.id, "duration" to duration))
        return duration
    }

    private fun installGifts() {
        SweetServer.route("api/call/gift") { req ->
            val me = req.requireUser()
            val call = call(req, me)
            if (call.status != CONNECTED) throw Failure(400, "The call has ended")
            val gift = gift(req.param("giftId"))
            val num = req.param("num")?.toIntOrNull()?.takeIf { it > 0 } ?: throw Failure(400, "bad number")
            val cost = gift.value * num
            synchronized(SweetServer) {
                if (me.gold < cost) throw Failure(SweetServer.GIFT_NO_GOLD, "Not enough coins: this gift costs $cost coins")
                me.addGold(-cost, "gift in a call")
                call.other(me).diamond += cost
            }
            val data = mapOf(
                "gift" to gift, "fromUser" to me.toMap(), "number" to num,
                "call" to mapOf("id" to call.id, "payUserId" to me.id), "payUserWallet" to mapOf("gold" to me.gold)
            )
            SweetServer.push(call.from, "ws/call/gift", data)
            SweetServer.push(call.to, "ws/call/gift", data)
            mapOf("gold" to me.gold)
        }
        // The other side asks for a gift: the request reaches the user as ws/gift/askFor.
        SweetServer.route("api/call/askGift") { req ->
            val me = req.requireUser()
            val call = call(req, me)
            if (call.status != CONNECTED) throw Failure(400, "The call has ended")
            SweetServer.push(call.other(me), "ws/gift/askFor", gift(req.param("giftId")))
            null
        }
    }

    /** Another user picks up the user's waiting random match: the match is paid and the call connects at once. */
    private fun matchPickUp(me: User, matcher: User): Map<String, Any?> {
        val request = HomeRoutes.matchRequests[matcher.id] ?: throw Failure(404, "The match has ended")
        val price = (if (request.type == 1) HomeRoutes.RANDOM_MATCH_PRICE else HomeRoutes.GODDESS_MATCH_PRICE).toLong()
        synchronized(SweetServer) {
            val coupons = HomeRoutes.matchCoupons[matcher.id] ?: 0
            if (request.type == 1 && coupons > 0) HomeRoutes.matchCoupons[matcher.id] = coupons - 1
            else if (matcher.gold < price) throw Failure(SweetServer.NO_GOLD, "Not enough coins")
            else matcher.addGold(-price, "random match")
            HomeRoutes.matchRequests.remove(matcher.id)
        }
        val call = Call(nextId.incrementAndGet(), matcher, me, 1, 0L, 0L)
        call.fromMatch = 1
        call.status = CONNECTED
        call.startTime = System.currentTimeMillis()
        calls[call.id] = call
        SweetServer.push(matcher, "NIM/call/pickUp", pickUp(call, matcher))
        return pickUp(call, me)
    }

    private fun callMap(call: Call): Map<String, Any?> = mapOf(
        "id" to call.id, "type" to call.type, "roomId" to call.roomId, "fromUserId" to call.from.id,
        "toUserId" to call.to.id, "payUserId" to call.payer.id, "goldPrice" to call.price,
        "freeCount" to (freeCalls[call.payer.id] ?: 0), "freeDuration" to call.freeDuration,
        "fromMatch" to call.fromMatch, "videoPath" to call.videoPath, "mute" to (call.videoPath == null)
    )

    private fun dialData(call: Call) = mapOf("call" to callMap(call), "fromUser" to call.from.toMap(), "toUser" to call.to.toMap())

    /** The picked-up call as one side sees it, with that side's token for the room. */
    private fun pickUp(call: Call, side: User): Map<String, Any?> =
        dialData(call) + mapOf("token" to SweetServer.issueRtcToken(side, call.roomId))

    private fun call(req: Request, me: User): Call =
        calls[req.param("callId")?.toLongOrNull()]?.takeIf { it.from.id == me.id || it.to.id == me.id }
            ?: throw Failure(404, "no such call")

    private fun gift(id: String?): ChatRoutes.Gift =
        ChatRoutes.gifts.firstOrNull { it.id.toString() == id } ?: throw Failure(404, "no such gift")

    private fun user(id: String?): User =
        id?.toLongOrNull()?.let { SweetServer.users[it] }?.takeUnless { it.deleted } ?: throw Failure(404, "no such user")
}
