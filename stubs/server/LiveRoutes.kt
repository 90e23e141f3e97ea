// Part of the server stand-in (see SweetServer.kt): live streams. A streamer's own app is outside this project,
// so streams start, stop and block viewers through this object's calls (tests and tries make them); viewers
// list the running streams, enter and leave a room, chat in it, send gifts to its streamer, and find a random
// streamer for the match guide. What happens in a room reaches its members as push events (ws/live/msg).
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.time.LocalDate
import java.time.Period
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object LiveRoutes {
    /** The refusal code of a room the streamer has blocked the viewer from. */
    const val BLOCKED = 402

    /** The refusal code of a full room. */
    const val REACH_LIMIT = 4020

    /** How many viewers a room holds. */
    const val ROOM_CAPACITY = 100

    /** Previews of the match guide a user sees without coins; past them each preview costs MATCH_GUIDE_GOLD. */
    const val FREE_GUIDE_PREVIEWS = 5
    const val MATCH_GUIDE_GOLD = 20L
    const val PAGE_SIZE = 20

    /** A streamer's stream and its room: who is in it, who is blocked from it, and whether it runs. */
    class Stream(val id: String, val streamer: User) {
        val roomId = "live_$id"
        val imRoomId = "room_$id"
        val imRoomToken: String = java.util.UUID.randomUUID().toString()
        val url = "rtmp://localhost/live/$id"
        val members: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        val blocked: MutableSet<Long> = ConcurrentHashMap.newKeySet()
        @Volatile var live = true
    }

    private val nextStreamId = AtomicLong(0)

    /** The streams by their streamer's id. */
    val streams = ConcurrentHashMap<Long, Stream>()
    val guidePreviews = ConcurrentHashMap<Long, Int>()

    /** The streamer the match guide last showed each user. */
    val guideLast = ConcurrentHashMap<Long, Long>()

    /** The streamer goes live (again): members of a stopped room get the stream back. */
    fun startStream(streamer: User): Stream {
        val old = streams[streamer.id]
        if (old != null) {
            old.live = true
            old.members.forEach { push(old, it, mapOf("type" to 104, "watchLiveEntity" to room(old))) }
            return old
        }
        return Stream(nextStreamId.incrementAndGet().toString(), streamer).also { streams[streamer.id] = it }
    }

    /** The streamer stops: the room stays, its members see the streamer gone. */
    fun stopStream(streamer: User) {
        val stream = streams[streamer.id] ?: return
        stream.live = false
        stream.members.forEach { push(stream, it, mapOf("type" to 103)) }
    }

    /** The streamer blocks a viewer: out of the room, kept out, told why. */
    fun blockViewer(streamer: User, viewer: User, message: String) {
        val stream = streams[streamer.id] ?: throw Failure(404, "not streaming")
        stream.blocked.add(viewer.id)
        stream.members.remove(viewer.id)
        SweetServer.push(viewer, "ws/live/blockUser", mapOf("fromUserId" to streamer.id, "message" to message))
    }

    fun running(): List<Stream> = streams.values.filter { it.live && !it.streamer.deleted }.sortedBy { it.id.toLong() }

    fun install() {
        streams.clear()
        guidePreviews.clear()
        guideLast.clear()
        SweetServer.route("api/live/running") { req ->
            val me = req.requireUser()
            val all = running().filter { me.id !in it.blocked }
            val offset = (req.param("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
            mapOf(
                "list" to all.drop(offset).take(PAGE_SIZE).map { entity(me, it) },
                "total" to all.size, "hasMore" to (offset + PAGE_SIZE < all.size)
            )
        }
        SweetServer.route("api/live/enter") { req ->
            val me = req.requireUser()
            val stream = stream(req.param("userId"))
            if (me.id in stream.blocked) throw Failure(BLOCKED, "The streamer has blocked you from this room")
            synchronized(stream) {
                if (me.id !in stream.members && stream.members.size >= ROOM_CAPACITY) {
                    throw Failure(REACH_LIMIT, "This room is full")
                }
                stream.members.add(me.id)
            }
            stream.members.forEach { push(stream, it, mapOf("type" to 3, "user" to me.toMap())) }
            if (stream.streamer.id !in me.followingIds) push(stream, me.id, mapOf("type" to 5, "user" to stream.streamer.toMap()))
            room(stream)
        }
        SweetServer.route("api/live/leave") { req ->
            stream(req.param("userId")).members.remove(req.requireUser().id)
            null
        }
        SweetServer.route("api/live/message/send") { req ->
            val me = req.requireUser()
            val stream = member(me, req.param("streamId"))
            val content = req.param("content")?.trim().orEmpty()
            if (content.isEmpty()) throw Failure(400, "empty message")
            stream.members.forEach { push(stream, it, mapOf("type" to 1, "user" to me.toMap(), "content" to content)) }
            null
        }
        SweetServer.route("api/live/gift/send") { req ->
            val me = req.requireUser()
            val stream = member(me, req.param("streamId"))
            val gift = ChatRoutes.gifts.firstOrNull { it.id.toString() == req.param("giftId") }
                ?: throw Failure(404, "no such gift")
            val num = req.param("num")?.toIntOrNull()?.takeIf { it > 0 } ?: throw Failure(400, "bad number")
            val cost = gift.value * num
            synchronized(SweetServer) {
                if (me.gold < cost) throw Failure(SweetServer.GIFT_NO_GOLD, "Not enough coins: this gift costs $cost coins")
                me.addGold(-cost, "Live gift")
                stream.streamer.diamond += cost
            }
            val attachment = mapOf("type" to 1, "data" to mapOf("gift" to gift, "number" to num, "fromUser" to me.toMap()))
            stream.members.forEach { push(stream, it, mapOf("type" to 102, "attachment" to attachment)) }
            mapOf("gold" to me.gold)
        }
        SweetServer.route("api/live/random/users") { req ->
            val me = req.requireUser()
            running().filter { it.streamer.id != me.id && me.id !in it.blocked }.map { entity(me, it) }
        }
        SweetServer.route("api/live/random") { req ->
            val me = req.requireUser()
            val seen = guidePreviews[me.id] ?: 0
            if (seen >= FREE_GUIDE_PREVIEWS && me.gold < MATCH_GUIDE_GOLD) {
                throw Failure(SweetServer.NO_GOLD, "Recharge to meet more people")
            }
            val except = guideLast[me.id]
            val candidates = running().filter { it.streamer.id != me.id && me.id !in it.blocked }
            val stream = (candidates.filter { it.streamer.id != except }.ifEmpty { candidates }).randomOrNull()
                ?: throw Failure(404, "No one is live now")
            if (seen >= FREE_GUIDE_PREVIEWS) me.addGold(-MATCH_GUIDE_GOLD, "Match guide preview")
            guidePreviews[me.id] = seen + 1
            guideLast[me.id] = stream.streamer.id
            entity(me, stream)
        }
    }

    /** Tells a member of the stream's room what happened in it. */
    private fun push(stream: Stream, userId: Long, message: Map<String, Any?>) {
        SweetServer.users[userId]?.let { SweetServer.push(it, "ws/live/msg", message + ("streamId" to stream.id)) }
    }

    private fun stream(userId: String?): Stream =
        userId?.toLongOrNull()?.let { streams[it] }?.takeUnless { it.streamer.deleted } ?: throw Failure(404, "no such stream")

    private fun member(me: User, streamId: String?): Stream =
        streams.values.firstOrNull { it.id == streamId && me.id in it.members } ?: throw Failure(403, "not in this room")

    /** What a viewer needs to watch the stream: the pull URL and the room's ids; liveStatus 0 once stopped. */
    private fun room(stream: Stream): Map<String, Any?> = mapOf(
        "url" to stream.url, "streamId" to stream.id, "roomId" to stream.roomId, "imRoomId" to stream.imRoomId,
        "imRoomToken" to stream.imRoomToken, "liveStatus" to if (stream.live) 1 else 0
    )

    /** The streamer as the lists show it, with the stream to watch. */
    private fun entity(me: User, stream: Stream): Map<String, Any?> {
        val u = stream.streamer
        val age = try {
            Period.between(LocalDate.parse(u.birthDate), LocalDate.now()).years
        } catch (e: Exception) {
            null
        }
        return mapOf(
            "id" to u.id, "avatar" to u.avatar, "nickname" to u.nickname, "age" to age, "region" to u.region,
            "portrait" to u.avatar, "intro" to u.intro, "liked" to if (u.id in me.followingIds) 1 else 0,
            "url" to stream.url, "liveStreamId" to stream.id, "liveRoomId" to stream.roomId,
            "imRoomId" to stream.imRoomId, "imRoomToken" to stream.imRoomToken
        )
    }
}
