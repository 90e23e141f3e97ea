// Part of the server stand-in (see SweetServer.kt): reporting a user: the reasons one can pick, and the reports
// sent, kept in memory.
package server

import server.SweetServer.Failure
import server.SweetServer.requireUser
import java.util.concurrent.CopyOnWriteArrayList

object ReportRoutes {
    class Reason(val id: Int, val name: String)

    /** A report: who sent it, about whom, why. */
    class Report(val reporterId: Long, val userId: Long, val reasonId: Int, val content: String)

    val reasons = listOf(
        Reason(1, "Spam or advertising"), Reason(2, "Nudity or sexual content"), Reason(3, "Harassment or abuse"),
        Reason(4, "Fake profile"), Reason(5, "Underage user"), Reason(6, "Other")
    )
    val reports = CopyOnWriteArrayList<Report>()

    fun install() {
        reports.clear()
        SweetServer.route("api/report/reasons") { req ->
            req.requireUser()
            mapOf("list" to reasons)
        }
        SweetServer.route("api/report/submit") { req ->
            val me = req.requireUser()
            val user = req.param("userId")?.toLongOrNull()?.let { SweetServer.users[it] }?.takeUnless { it.deleted }
                ?: throw Failure(404, "No such user")
            val reason = reasons.firstOrNull { it.id.toString() == req.param("reasonId") }
                ?: throw Failure(400, "Choose a reason")
            reports.add(Report(me.id, user.id, reason.id, req.param("content").orEmpty()))
            null
        }
    }
}
