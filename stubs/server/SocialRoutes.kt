// Part of the server stand-in (see SweetServer.kt): profiles and social. A user's page (profile, album, gifts
// received, online state, follow state, call prices), private pictures and their unlock price, asking for a
// call, the follow lists, visits (recorded when another user opens a page), a user's moments with likes and
// deleting one's own, and blocking with the blocked list.
package server

import com.netease.nimlib.sdk.NimCloud
import server.SweetServer.Failure
import server.SweetServer.Request
import server.SweetServer.User
import server.SweetServer.requireUser
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object SocialRoutes {
    const val PAGE_SIZE = 20

    /** Coins that unlock one private picture. */
    const val UNLOCK_PRICE = 50

    /** Why a request, call or message from a user whom the receiver blocked is refused (403). */
    const val BLOCKED = "This user does not take your requests"

    /** A VIP pays this share (percent) of a user's call price. */
    const val VIP_CALL_PERCENT = 80L

    class PrivatePicture(val id: Long, val url: String)

    /** Each user's private pictures. */
    val privatePictures = ConcurrentHashMap<Long, MutableList<PrivatePicture>>()

    /** For each user, who opened their page and when last (visitor id to time). */
    val visits = ConcurrentHashMap<Long, MutableMap<Long, Date>>()

    /** For each user, whom they blocked and when. */
    val blocks = ConcurrentHashMap<Long, MutableMap<Long, Date>>()

    /** For each user, the gifts received: gift id to how many. */
    val giftsReceived = ConcurrentHashMap<Long, MutableMap<Int, Int>>()

    /** Records gifts a user received, for the gifts wall of their page. */
    fun giftReceived(to: User, giftId: Int, num: Int) {
        giftsReceived.getOrPut(to.id) { ConcurrentHashMap() }.merge(giftId, num, Int::plus)
    }

    /** Records that the visitor opened the user's page (now); the user's visitor count is of distinct visitors. */
    fun visit(visitor: User, user: User) {
        val mine = visits.getOrPut(user.id) { ConcurrentHashMap() }
        mine[visitor.id] = Date()
        user.visitorCount = mine.size
    }

    fun isBlocked(by: User, user: User): Boolean = blocks[by.id]?.containsKey(user.id) == true

    fun install() {
        privatePictures.clear()
        visits.clear()
        blocks.clear()
        giftsReceived.clear()
        SweetServer.route("api/user/page") { req -> page(req.requireUser(), user(req.param("userId"))) }
        SweetServer.route("api/user/private/config") { req ->
            req.requireUser()
            mapOf("unlockGoldPrice" to UNLOCK_PRICE)
        }
        SweetServer.route("api/user/private/pictures") { req ->
            val me = req.requireUser()
            val owner = user(req.param("userId"))
            val own = me.id == owner.id
            mapOf("list" to privatePictures[owner.id].orEmpty().map {
                mapOf("id" to it.id, "url" to if (own) it.url else null, "unlocked" to own)
            })
        }
        SweetServer.route("api/user/call/request") { req ->
            val me = req.requireUser()
            val other = user(req.param("userId"))
            if (other.id == me.id) throw Failure(400, "cannot ask yourself for a call")
            if (isBlocked(other, me)) throw Failure(403, BLOCKED)
            MeRoutes.addSystemMessage(other, "${me.nickname} would like a video call with you")
            null
        }
        SweetServer.route("api/user/following") { req ->
            val me = req.requireUser()
            page(me.followingIds.mapNotNull { SweetServer.users[it] }.filter { !it.deleted }.sortedByDescending { it.id }
                .map { mapOf("user" to it.toMap()) }, req)
        }
        SweetServer.route("api/user/fans") { req ->
            val me = req.requireUser()
            page(SweetServer.users.values.filter { !it.deleted && me.id in it.followingIds }.sortedByDescending { it.id }
                .map { mapOf("user" to it.toMap()) }, req)
        }
        SweetServer.route("api/user/visitors") { req -> timedUsers(visits[req.requireUser().id], req) }
        SweetServer.route("api/user/blocked") { req -> timedUsers(blocks[req.requireUser().id], req) }
        SweetServer.route("api/user/block/toggle") { req ->
            val me = req.requireUser()
            val other = user(req.param("userId"))
            if (other.id == me.id) throw Failure(400, "cannot block yourself")
            val mine = blocks.getOrPut(me.id) { ConcurrentHashMap() }
            val blocked = if (mine.remove(other.id) != null) false else {
                mine[other.id] = Date()
                true
            }
            mapOf("blocked" to blocked)
        }
        installMoments()
    }

    private fun installMoments() {
        SweetServer.route("api/dynamic/user") { req ->
            val me = req.requireUser()
            val author = user(req.param("userId"))
            page(HomeRoutes.moments.reversed().filter { it.userId == author.id }.map { moment ->
                mapOf(
                    "user" to author.toMap(),
                    "post" to mapOf("id" to moment.id, "content" to moment.content, "likeCount" to moment.likes.size),
                    "liked" to if (me.id in moment.likes) 1 else 0
                )
            }, req)
        }
        SweetServer.route("api/dynamic/like") { req ->
            val me = req.requireUser()
            if (!moment(req).likes.add(me.id)) throw Failure(400, "already liked")
            null
        }
        SweetServer.route("api/dynamic/unlike") { req ->
            val me = req.requireUser()
            if (!moment(req).likes.remove(me.id)) throw Failure(400, "not liked")
            null
        }
        SweetServer.route("api/dynamic/delete") { req ->
            val me = req.requireUser()
            val moment = moment(req)
            if (moment.userId != me.id) throw Failure(403, "You can only delete your own posts")
            if (HomeRoutes.moments.remove(moment)) me.postCount--
            null
        }
    }

    /**
     * The user's album as their page and the chat's card show it: what they added, then the album they came with
     * (where a ".mp4" is a video).
     */
    fun albumImages(user: User): List<Map<String, Any?>> =
        MeRoutes.album(user).map { mapOf("id" to it.id, "image" to it.key, "largeImage" to it.key) } +
            ChatRoutes.albums[user.id].orEmpty().map {
                mapOf("image" to it, "largeImage" to it) + if (it.endsWith(".mp4")) mapOf("video" to 1, "resourcePath" to it) else emptyMap()
            }

    /** The user's page as the logged-in user sees it; another user's page counts a visit. */
    private fun page(me: User, user: User): Map<String, Any?> {
        if (me.id != user.id) visit(me, user)
        val price = ChatRoutes.VIDEO_CALL_PRICE
        val profile = user.toMap() + mapOf(
            "age" to age(user), "intro" to user.intro, "cuteId" to user.id.toString(),
            "fansCount" to user.followersCount, "liked" to if (user.id in me.followingIds) 1 else 0,
            "active" to if (NimCloud.isOnline(user.imUsername)) 1 else 0,
            "videoCallPrice" to price, "videoCallVipPrice" to price * VIP_CALL_PERCENT / 100
        )
        val gifts = giftsReceived[user.id].orEmpty().mapNotNull { (id, count) ->
            ChatRoutes.gifts.firstOrNull { it.id == id }?.let { mapOf("giftId" to id, "name" to it.name, "count" to count) }
        }
        return mapOf("user" to profile, "images" to albumImages(user), "gifts" to mapOf("list" to gifts))
    }

    private fun timedUsers(entries: Map<Long, Date>?, req: Request): Map<String, Any> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
        return page(entries.orEmpty().entries.sortedByDescending { it.value }.mapNotNull { (id, time) ->
            SweetServer.users[id]?.takeUnless { it.deleted }?.let { mapOf("user" to it.toMap(), "time" to format.format(time)) }
        }, req)
    }

    private fun moment(req: Request): HomeRoutes.Moment =
        HomeRoutes.moments.firstOrNull { it.id.toString() == req.param("postId") } ?: throw Failure(404, "no such post")

    private fun user(id: String?): User =
        id?.toLongOrNull()?.let { SweetServer.users[it] }?.takeUnless { it.deleted } ?: throw Failure(404, "no such user")

    private fun page(items: List<Any>, req: Request): Map<String, Any> {
        val offset = (req.param("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return mapOf("list" to items.drop(offset).take(PAGE_SIZE), "hasMore" to (offset + PAGE_SIZE < items.size))
    }

    private fun age(u: User): Int = try {
        Period.between(LocalDate.parse(u.birthDate), LocalDate.now()).years
    } catch (e: Exception) {
        0
    }
}
