/*
 * Checks ReportActivity against ReportRoutes. The screen lists the server's reasons in order,
 * sends one report with the picked reason and typed text, and refuses a report without a reason.
 * Me is logged in through a stored login reply, and the reported user's id reaches the screen
 * through AppNavigator.openReport.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.widget.TextView
import app.cylatix.sweet.R
import app.cylatix.syveza.util.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ReportRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.JsonUtils
import utils.SpUtils

class ReportActivityTest : ServerTest() {
    private lateinit var me: SweetServer.User
    private lateinit var other: SweetServer.User

    @Before
    fun logIn() {
        me = SweetServer.newUser()
        other = SweetServer.newUser()
        val login = mapOf("code" to 200, "data" to mapOf("user" to me.toMap(), "info" to mapOf("token" to SweetServer.issueToken(me))))
        SpUtils.put(SessionManager.LOGIN_KEY, JsonUtils.toJson(login))
    }

    private fun open(): ReportActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.openReport(host, other.id)
        val activity = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // childCount counts laid-out rows, so this waits until every reason has a row on screen.
        idleUntil("reasons") { activity.binding.rvAnonReport.childCount == ReportRoutes.reasons.size }
        return activity
    }

    @Test
    fun listsTheReasonsAndSendsTheReport() {
        val activity = open()
        val rows = (0 until ReportRoutes.reasons.size).map { activity.binding.rvAnonReport.getChildAt(it) }
        // Row texts in view a6s must follow ReportRoutes.reasons in order.
        assertEquals(ReportRoutes.reasons.map { it.name }, rows.map { it.findViewById<TextView>(R.id.a6s).text.toString() })

        // The row at index 3 picks reasons[3], checked below by its id.
        rows[3].performClick()
        activity.binding.editAnon.setText("Uses someone else's photos")
        activity.binding.tvSubmit.performClick()
        // The screen finishing marks the report as sent; the server record is read right after.
        idleUntil("report sent") { activity.isFinishing }

        val report = ReportRoutes.reports.single()
        // The reporter is me, from the stored session, and the reported user is other.
        assertEquals(listOf(me.id, other.id), listOf(report.reporterId, report.userId))
        assertEquals(ReportRoutes.reasons[3].id, report.reasonId)
        assertEquals("Uses someone else's photos", report.content)
    }

    @Test
    fun refusesAReportWithoutAReason() {
        val activity = open()
        activity.binding.tvSubmit.performClick()
        idleUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Choose a reason" }

        // Nothing reaches the server and the screen stays open.
        assertTrue(ReportRoutes.reports.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
