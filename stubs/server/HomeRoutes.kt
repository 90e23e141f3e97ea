// Part of the server stand-in (see SweetServer.kt): the main tabs. Recommended users by area, followed users,
// the game entry, the support account, random matching, and the moments feed.
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object HomeRoutes {
    const val PAGE_SIZE = 20
    const val RANDOM_MATCH_PRICE = 20
    const val GODDESS_MATCH_PRICE = 60
    const val MATCH_WAIT_MS = 3000L

    /** An area of the Popular page and the regions (ISO 3166 alpha-3) in it; area 0 is every region. */
    class Area(val areaId: Int, val name: String, val regions: Set<String>)

    /** A waiting match request of a user: 1 random, 2 goddess. */
    class MatchRequest(val type: Int)

    /** A moment someone posted; likes holds the ids of the users who liked it. */
    class Moment(val id: Long, val userId: Long, val content: String) {
        val likes: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    }

    val areas = listOf(
        Area(0, "All", emptySet()),
        Area(1, "Latin America", setOf("BRA", "MEX", "COL", "ARG", "PER", "CHL", "VEN", "ECU")),
        Area(2, "North America", setOf("USA", "CAN")),
        Area(3, "Europe", setOf("GBR", "FRA", "DEU", "ESP", "ITA", "PRT", "NLD", "POL", "UKR", "RUS")),
        Area(4, "Asia", setOf("PHL", "IDN", "IND", "VNM", "THA", "MYS", "JPN", "KOR")),
    )

    /** The game page behind the Nearby tab; empty while there is no game. */
    @Volatile var gameUrl = ""
    @Volatile var gameName = "Nearby"

    /** The account that answers "contact us", if there is one. */
    @Volatile var supportUserId: Long? = null

    val matchCoupons = ConcurrentHashMap<Long, Int>()
    val matchRequests = ConcurrentHashMap<Long, MatchRequest>()
    val moments = CopyOnWriteArrayList<Moment>()
    private val nextMomentId = AtomicLong(0)

    fun addMoment(user: User, content: String): Moment {
        user.postCount++
        return Moment(nextMomentId.incrementAndGet(), user.id, content).also { moments.add(it) }
    }

    fun install() {
        gameUrl = ""
        gameName = "Nearby"
        supportUserId = null
        matchCoupons.clear()
        matchRequests.clear()
        moments.clear()

        SweetServer.route("api/home/areas") { req ->
            req.requireUser()
            mapOf("list" to areas.map { mapOf("areaId" to it.areaId, "name" to it.name) })
        }
        SweetServer.route("api/home/recommend") { req ->
            val me = req.requireUser()
            val area = areas.firstOrNull { it.areaId == (req.param("areaId")?.toIntOrNull() ?: 0) }
                ?: throw Failure(400, "no such area")
            val users = SweetServer.users.values
                .filter { it.id != me.id && !it.deleted && it.nickname != null }
                .filter { area.regions.isEmpty() || it.region?.uppercase() in area.regions }
                .sortedByDescending { it.id }
            page(users.map { mapOf("user" to it.toMap()) }, req) + ("runningLiveExisted" to LiveRoutes.running().isNotEmpty())
        }
        SweetServer.route("api/home/follows") { req ->
            val me = req.requireUser()
            val users = me.followingIds.mapNotNull { SweetServer.users[it] }.filter { !it.deleted }.sortedByDescending { it.id }
            page(users.map { mapOf("user" to it.toMap()) }, req)
        }
        SweetServer.route("api/home/game") { req ->
            val me = req.requireUser()
            if (gameUrl.isEmpty()) mapOf("url" to "", "name" to gameName)
            else mapOf("url" to gameUrl, "name" to gameName, "token" to SweetServer.issueToken(me))
        }
        SweetServer.route("api/home/customerService") { req ->
            req.requireUser()
            val support = supportUserId?.let { SweetServer.users[it] }?.takeUnless { it.deleted }
            mapOf("name" to support?.imUsername, "show" to (support != null))
        }
        installMatch()
        SweetServer.route("api/dynamic/list") { req ->
            val me = req.requireUser()
            val feed = moments.reversed().mapNotNull { moment ->
                val author = SweetServer.users[moment.userId]?.takeUnless { it.deleted } ?: return@mapNotNull null
                mapOf(
                    "user" to author.toMap(),
                    "post" to mapOf("id" to moment.id, "content" to moment.content, "likeCount" to moment.likes.size),
                    "liked" to if (me.id in moment.likes) 1 else 0
                )
            }
            page(feed, req)
        }
    }

    /**
     * A match can be asked for when the user can pay for it: a free coupon covers a random match, otherwise the
     * balance must hold the price. What is paid is taken once a match connects, so withdrawing costs nothing.
     */
    private fun installMatch() {
        SweetServer.route("api/match/config") { req ->
            val me = req.requireUser()
            mapOf(
                "randomMatchPrice" to RANDOM_MATCH_PRICE,
                "goddessMatchPrice" to GODDESS_MATCH_PRICE,
                "freeCouponCount" to (matchCoupons[me.id] ?: 0)
            )
        }
        SweetServer.route("api/match/start") { req ->
            val me = req.requireUser()
            val type = req.param("type")?.toIntOrNull()
            val price = when (type) {
                1 -> RANDOM_MATCH_PRICE
                2 -> GODDESS_MATCH_PRICE
                else -> throw Failure(400, "no such match type")
            }
            val coupon = type == 1 && (matchCoupons[me.id] ?: 0) > 0
            if (!coupon && me.gold < price) throw Failure(SweetServer.NO_GOLD, "Not enough coins")
            matchRequests[me.id] = MatchRequest(type)
            mapOf("waitTimeMs" to MATCH_WAIT_MS)
        }
        SweetServer.route("api/match/poll") { req ->
            val me = req.requireUser()
            val request = matchRequests[me.id]
            if (request == null || request.type != req.param("type")?.toIntOrNull()) throw Failure(404, "The match has ended")
            mapOf("waitTimeMs" to MATCH_WAIT_MS)
        }
        SweetServer.route("api/match/stop") { req ->
            matchRequests.remove(req.requireUser().id)
            null
        }
    }

    private fun page(items: List<Any>, req: SweetServer.Request): Map<String, Any> {
        val offset = (req.param("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return mapOf("list" to items.drop(offset).take(PAGE_SIZE), "hasMore" to (offset + PAGE_SIZE < items.size))
    }
}
