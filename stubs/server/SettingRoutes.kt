// Part of the server stand-in (see SweetServer.kt): the settings screens' calls: the account's sign-in
// ways, account deletion, notification switches, the gift-board privacy flag, feedback with its
// uploaded files (uploads through MeRoutes' slots), and the two legal pages.
package server

import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object SettingRoutes {
    /** A user's feedback: the text and the ids of its uploaded files. */
    class Feedback(val userId: Long, val content: String, val fileIds: List<Int>)

    /** The notification switches, by name; all on for a new account. */
    val switchNames = listOf("notifPostLike", "notifUserFollow", "notifSystemMessage", "notifImMessage")
    private val notifications = ConcurrentHashMap<Long, MutableMap<String, Boolean>>()
    val feedbacks = CopyOnWriteArrayList<Feedback>()
    const val MAX_FEEDBACK = 200

    fun notifications(u: User): MutableMap<String, Boolean> =
        notifications.getOrPut(u.id) { ConcurrentHashMap(switchNames.associateWith { true }) }

    fun install() {
        notifications.clear()
        feedbacks.clear()
        SweetServer.route("api/user/account/info") { req ->
            val u = req.requireUser()
            mapOf("phone" to u.phone?.let { "+${u.regionCode} $it" }, "password" to (u.password != null), "google" to u.googleId)
        }
        SweetServer.route("api/user/delete") { req ->
            val u = req.requireUser()
            u.deleted = true
            mapOf("id" to u.id)
        }
        SweetServer.route("api/user/notify/settings") { req -> notifications(req.requireUser()) }
        SweetServer.route("api/user/notify/update") { req ->
            val switches = notifications(req.requireUser())
            val name = req.param("name")?.takeIf { it in switchNames } ?: throw Failure(400, "unknown switch")
            switches[name] = when (req.param("value")) {
                "1" -> true
                "0" -> false
                else -> throw Failure(400, "value must be 0 or 1")
            }
            switches
        }
        SweetServer.route("api/user/privacy/update") { req ->
            val u = req.requireUser()
            u.showGiftBoard = when (req.param("showGiftBoard")) {
                "1" -> 1
                "0" -> 0
                else -> throw Failure(400, "showGiftBoard must be 0 or 1")
            }
            mapOf("showGiftBoard" to u.showGiftBoard)
        }
        SweetServer.route("api/feedback/commit") { req ->
            val u = req.requireUser()
            val content = req.param("content")?.trim().orEmpty()
            if (content.isEmpty()) throw Failure(400, "Please describe the problem.")
            if (content.length > MAX_FEEDBACK) throw Failure(400, "At most $MAX_FEEDBACK characters.")
            val ids = req.param("imgIds").orEmpty().split(',').filter { it.isNotBlank() }.map {
                it.trim().toIntOrNull() ?: throw Failure(400, "bad file id")
            }
            if (ids.size > 3) throw Failure(400, "At most 3 files.")
            ids.forEach { MeRoutes.uploaded(u, it.toString()) }
            feedbacks.add(Feedback(u.id, content, ids))
            mapOf("count" to feedbacks.count { it.userId == u.id })
        }
        SweetServer.pages["page/agreement"] = page("User Agreement", "By using this app you agree to use it lawfully and respectfully.")
        SweetServer.pages["page/privacy"] = page("Privacy Policy", "We keep your account data only to run the service and delete it when you delete your account.")
    }

    private fun page(title: String, text: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
}
