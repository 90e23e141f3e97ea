/*
 * Covers SelectSexActivity, the profile screen after a first device login. A nickname and a birth
 * date picked in a dialog are saved to the server user and the session before MainActivity opens.
 * Each test first logs in by device through LoginForPhoneActivity, so exactly one server user
 * exists. The date is set by searching the dialog's view tree for its DatePicker and its confirm
 * button.
 */
package com.syveza.app.mvp.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import app.cylatix.sweet.R
import app.cylatix.syveza.util.AppNavigator
import com.facebook.internal.FacebookInitProvider
import helper.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import java.util.Calendar

class SelectSexActivityTest : ServerTest() {

    @Before
    fun deviceLogin() {
        // The platform creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val login = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        login.viewBinding.btnDeviceLogin.performClick()
        // nextStartedActivity takes the intent off the queue while polling, and each test then
        // builds the profile screen directly.
        idleUntil("device login") { shadowOf(login).nextStartedActivity != null }
    }

    /**
     * The current date moved back that many years, such as 20 years for an adult and 10 for a
     * minor.
     */
    private fun yearsBack(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }

    /** Opens the birth-date picker, turns it to the date and confirms. */
    private fun pickBirthDate(activity: SelectSexActivity, date: Calendar) {
        activity.findViewById<View>(R.id.jz).performClick()
        val panel = ShadowDialog.getLatestDialog().window!!.decorView
        // Calendar.MONTH is zero-based, which is what DatePicker.updateDate takes.
        find<DatePicker>(panel).single().updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        // The confirm button is the single Button whose text is string a86.
        find<Button>(panel).single { it.text == activity.getString(R.string.a86) }.performClick()
    }

    /**
     * Flattens the tree in pre-order: the view itself, then each child's subtree in order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> find(view: View): List<T> = views(view).filterIsInstance<T>()

    private fun completeProfile(birth: Calendar): SelectSexActivity {
        val activity = Robolectric.buildActivity(SelectSexActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.k1).setText("Alice")
        pickBirthDate(activity, birth)
        // Tapping fd submits the profile, which must lead to MainActivity.
        activity.findViewById<View>(R.id.fd).performClick()
        idleUntil("main screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        return activity
    }

    @Test
    fun savesProfileOfAnAdultAndOpensMain() {
        val birth = yearsBack(20)
        completeProfile(birth)
        val user = SweetServer.users.values.single()
        assertEquals("Alice", user.nickname)
        // The stored birth date is the picked day formatted by DateFormatter.
        assertEquals(DateFormatter.formatDate(birth.timeInMillis), user.birthDate)
        assertEquals("Alice", SessionManager.user().nickname)
    }

    @Test
    fun completedProfileIsNotAskedAgainAtTheNextLogin() {
        val profile = completeProfile(yearsBack(20))
        // AppNavigator.logout must return to LoginForPhoneActivity.
        AppNavigator.logout(profile)
        assertEquals(LoginForPhoneActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
        val login = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        // A second device login from the same device skips the profile screen and opens
        // MainActivity directly.
        login.viewBinding.btnDeviceLogin.performClick()
        idleUntil("device login") { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test
    fun refusesBirthDateUnderEighteen() {
        val activity = Robolectric.buildActivity(SelectSexActivity::class.java).setup().get()
        val birthField = activity.findViewById<TextView>(R.id.jz)
        val before = birthField.text.toString()
        pickBirthDate(activity, yearsBack(10))

        // The a0t toast shows, the field keeps its earlier text and the server user gets no birth
        // date.
        assertEquals(activity.getString(R.string.a0t), ShadowToast.getTextOfLatestToast())
        assertEquals(before, birthField.text.toString())
        assertNull(SweetServer.users.values.single().birthDate)
    }
}
