// Part of the server stand-in (see SweetServer.kt): the logged-in user's own page (profile, counters,
// wallet, config), profile edit with album and uploads (stored here, no outside cloud), follow,
// system messages, active users and call records. Edits apply at once, so nothing ever awaits review.
package server

import com.google.gson.JsonParser
import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object MeRoutes {
    /** A file given an upload slot; uploaded once its bytes arrived with the slot's token. */
    class StoredFile(val id: Int, val owner: Long, val md5: String?, val width: Int, val height: Int) {
        val key = "files/" + UUID.randomUUID()
        val token: String = UUID.randomUUID().toString()
        var bytes: ByteArray? = null
    }

    class SystemMessage(val userId: Long, val content: String, val time: Date) {
        var read = false
    }

    /** status: 0 calling, 1 ringing, 2 connected, 3 ended after talking, -1 not connected (hangUpType says how). */
    class CallRecord(val from: Long, val to: Long, val status: Int, val duration: Long, val hangUpType: Int, val time: Date)

    const val MAX_ALBUM = 8
    private val nextFileId = AtomicInteger(0)
    private val files = CopyOnWriteArrayList<StoredFile>()
    private val albums = HashMap<Long, MutableList<StoredFile>>()
    private val systemMessages = CopyOnWriteArrayList<SystemMessage>()
    private val calls = CopyOnWriteArrayList<CallRecord>()
    private val nickname = Regex("[\\p{L}\\p{N}]{2,30}")

    fun addSystemMessage(user: User, content: String) {
        systemMessages.add(SystemMessage(user.id, content, Date()))
    }

    fun addCall(from: User, to: User, status: Int, duration: Long, hangUpType: Int) {
        calls.add(CallRecord(from.id, to.id, status, duration, hangUpType, Date()))
    }

    fun album(user: User): List<StoredFile> = synchronized(albums) { albums[user.id].orEmpty().toList() }

    /** The logged-in user's own album, as the profile editor asks for it (no userId; see ChatRoutes' album route). */
    fun ownAlbum(req: SweetServer.Request) = mapOf("images" to album(req.requireUser()).map { image(it) })

    fun install() {
        SweetServer.route("api/user/my/info") { req ->
            val u = req.requireUser()
            mapOf("user" to u.toMap() + mapOf(
                "intro" to u.intro, "isVip" to u.vip, "age" to age(u), "cuteId" to u.id.toString(),
                "followingsCount" to u.followingsCount, "followersCount" to u.followersCount,
                "visitorCount" to u.visitorCount, "postCount" to u.postCount
            ), "info" to mapOf("vipValidEnd" to u.vipValidEnd, "showGiftBoard" to u.showGiftBoard))
        }
        SweetServer.route("api/user/wallet") { req -> mapOf("wallet" to mapOf("gold" to req.requireUser().gold)) }
        SweetServer.route("api/user/config") { req ->
            val u = req.requireUser()
            mapOf("vipType" to if (u.vip) 1 else 0, "canPayCheckIn" to !u.vip, "level1" to !u.vip,
                "liveCanSendMsg" to true, "largeRechargeCanSign" to WalletRoutes.canMonthSignIn(u), "matchGuide" to (u.id % 2 == 1L))
        }
        SweetServer.route("api/user/info/update") { req ->
            val u = req.requireUser()
            val name = req.param("nickname")
            if (name != null && !nickname.matches(name)) throw Failure(400, "nickname must be 2-30 letters or digits")
            val intro = req.param("intro")
            if (name == null && intro == null) throw Failure(400, "nothing to update")
            if (name != null) u.nickname = name
            if (intro != null) u.intro = intro
            u.toMap()
        }
        SweetServer.route("api/user/review/status") { req ->
            req.requireUser()
            mapOf("avatar" to emptyMap<String, Any>(), "nickname" to emptyMap<String, Any>(), "intro" to emptyMap<String, Any>())
        }
        SweetServer.route("api/user/female/info") { req -> req.requireUser().toMap() + mapOf("intro" to req.user?.intro) }
        SweetServer.route("api/user/follow") { req -> follow(req.requireUser(), target(req), true) }
        SweetServer.route("api/user/unfollow") { req -> follow(req.requireUser(), target(req), false) }
        installFiles()
        installMessages()
    }

    private fun installFiles() {
        SweetServer.route("api/upload/token") { req ->
            val u = req.requireUser()
            if (req.param("scene") !in setOf("avatar", "album", "feedback")) throw Failure(400, "unknown scene")
            val asked = try {
                JsonParser.parseString(req.param("files") ?: "").asJsonArray.map { it.asJsonObject }
            } catch (e: Exception) {
                throw Failure(400, "bad files")
            }
            val list = asked.map { f ->
                val md5 = f.get("md5")?.asString
                val known = files.firstOrNull { it.owner == u.id && it.md5 != null && it.md5 == md5 && it.bytes != null }
                val file = known ?: StoredFile(nextFileId.incrementAndGet(), u.id, md5,
                    f.get("width")?.asInt ?: 0, f.get("height")?.asInt ?: 0).also { files.add(it) }
                mapOf("id" to file.id, "key" to file.key, "token" to if (known != null) null else file.token)
            }
            mapOf("list" to list)
        }
        SweetServer.route("api/upload/file") { req ->
            val file = files.firstOrNull { it.key == req.param("key") } ?: throw Failure(404, "no such slot")
            if (file.token != req.param("token")) throw Failure(403, "bad upload token")
            file.bytes = try {
                Base64.getDecoder().decode(req.param("data") ?: "")
            } catch (e: IllegalArgumentException) {
                throw Failure(400, "bad file data")
            }
            mapOf("id" to file.id, "key" to file.key)
        }
        SweetServer.route("api/user/album/save") { req ->
            val u = req.requireUser()
            val file = uploaded(u, req.param("fileId"))
            synchronized(albums) {
                val album = albums.getOrPut(u.id) { mutableListOf() }
                if (album.any { it.id == file.id }) throw Failure(400, "already in the album")
                if (album.size >= MAX_ALBUM) throw Failure(400, "the album is full")
                album.add(file)
            }
            image(file)
        }
        SweetServer.route("api/user/album/delete") { req ->
            val u = req.requireUser()
            val id = req.param("id")?.toIntOrNull()
            val removed = synchronized(albums) { albums[u.id]?.removeIf { it.id == id } ?: false }
            if (!removed) throw Failure(404, "no such photo")
            mapOf("id" to id)
        }
        SweetServer.route("api/user/avatar/save") { req ->
            val u = req.requireUser()
            u.avatar = uploaded(u, req.param("fileId")).key
            u.toMap()
        }
    }

    private fun installMessages() {
        SweetServer.route("api/message/system") { req ->
            val u = req.requireUser()
            val mine = systemMessages.filter { it.userId == u.id }
            val last = mine.maxByOrNull { it.time }
            mapOf("systemMessage" to mapOf(
                "content" to last?.content, "updatedAt" to last?.time?.time?.toString(),
                "updateTime" to last?.time?.let { format(it) }, "unreadCount" to mine.count { !it.read }
            ))
        }
        SweetServer.route("api/message/system/list") { req ->
            val u = req.requireUser()
            val mine = systemMessages.filter { it.userId == u.id }.sortedByDescending { it.time }
            val list = mine.map { mapOf("content" to it.content, "updateTime" to format(it.time), "read" to it.read) }
            mine.forEach { it.read = true }
            mapOf("list" to list)
        }
        SweetServer.route("api/message/active") { req ->
            val u = req.requireUser()
            val others = SweetServer.users.values.filter { it.id != u.id && !it.deleted }.sortedByDescending { it.id }
            mapOf("list" to others.take(20).map { mapOf("user" to it.toMap()) })
        }
        SweetServer.route("api/call/records") { req ->
            val u = req.requireUser()
            val offset = req.param("offset")?.toIntOrNull() ?: 0
            val mine = calls.filter { it.from == u.id || it.to == u.id }.sortedByDescending { it.time }
            val page = mine.drop(offset).take(20).map { c ->
                val other = SweetServer.users[if (c.from == u.id) c.to else c.from]
                mapOf("user" to other?.toMap(), "call" to mapOf(
                    "status" to c.status, "duration" to c.duration, "hangUpType" to c.hangUpType,
                    "in" to if (c.to == u.id) 1 else 0, "createdTime" to format(c.time)
                ))
            }
            mapOf("list" to page, "hasMore" to (offset + page.size < mine.size))
        }
    }

    private fun target(req: SweetServer.Request): User =
        req.param("userId")?.toLongOrNull()?.let { SweetServer.users[it] }?.takeUnless { it.deleted }
            ?: throw Failure(404, "no such user")

    private fun follow(u: User, other: User, on: Boolean): Map<String, Any?> {
        if (u.id == other.id) throw Failure(400, "cannot follow yourself")
        val changed = if (on) u.followingIds.add(other.id) else u.followingIds.remove(other.id)
        if (!changed) throw Failure(400, if (on) "already followed" else "not followed")
        val step = if (on) 1 else -1
        u.followingsCount += step
        other.followersCount += step
        return mapOf("followingsCount" to u.followingsCount, "followersCount" to other.followersCount)
    }

    fun uploaded(u: User, fileId: String?): StoredFile =
        files.firstOrNull { it.id == fileId?.toIntOrNull() && it.owner == u.id && it.bytes != null }
            ?: throw Failure(404, "no such uploaded file")

    private fun image(f: StoredFile) =
        mapOf("id" to f.id, "image" to f.key, "largeImage" to f.key, "width" to f.width, "height" to f.height)

    private fun age(u: User): Int = try {
        Period.between(LocalDate.parse(u.birthDate), LocalDate.now()).years
    } catch (e: Exception) {
        0
    }

    private fun format(d: Date) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(d)
}
