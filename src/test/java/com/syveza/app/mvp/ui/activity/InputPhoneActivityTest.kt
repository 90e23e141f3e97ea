/*
 * Walks phone sign-up and sign-in across two screens. InputPhoneActivity takes the number and
 * opens LoginActivity with a type extra, and LoginActivity takes the password. The same number
 * first registers, leading to SelectSexActivity. After logout it logs in, with a wrong password
 * refused along the way. Each test starts logged out, and whether the server knows the number
 * decides the type the phone screen passes on.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.cylatix.sweet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.SweetServer
import session.SessionManager
import testing.ServerTest

class InputPhoneActivityTest : ServerTest() {

    @Before
    fun loggedOut() = SessionManager.logout()

    /** Enters the number on the phone screen and returns the intent of the screen it opens. */
    private fun enterPhone(phone: String): Intent {
        val activity = Robolectric.buildActivity(InputPhoneActivity::class.java).setup().get()
        // The abw field shows +1 before any number is typed.
        assertEquals("+1", activity.findViewById<TextView>(R.id.abw).text.toString())
        activity.findViewById<EditText>(R.id.k2).setText(phone)
        activity.findViewById<View>(R.id.fi).performClick()
        // Peeks without consuming, so the intent is still there to be taken and checked below.
        idleUntil("password screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.also {
            assertEquals(LoginActivity::class.java.name, it.component?.className)
        }
    }

    /** Types the password on the password screen and taps Next. */
    private fun submitPassword(intent: Intent, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.k3).setText(password)
        activity.findViewById<View>(R.id.fi).performClick()
        return activity
    }

    @Test
    fun unknownPhoneRegistersAndPhoneWithPasswordLogsIn() {
        val register = enterPhone("5550100")
        // Type 0 for a number the server does not know yet; -1 would mean the extra is missing.
        assertEquals(0, register.getIntExtra("type", -1))
        val registering = submitPassword(register, "secret1")
        idleUntil("registered") { shadowOf(registering).peekNextStartedActivity() != null }
        assertEquals(SelectSexActivity::class.java.name, shadowOf(registering).nextStartedActivity.component?.className)
        // Registration creates exactly one server user with the typed phone.
        assertEquals("5550100", SweetServer.users.values.single().phone)
        SessionManager.logout()

        val login = enterPhone("5550100")
        // The same number, now known to the server, gives type 1.
        assertEquals(1, login.getIntExtra("type", -1))
        val refused = submitPassword(login, "wrong-password")
        idleUntil("refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong phone number or password.", ShadowToast.getTextOfLatestToast())
        assertFalse(SessionManager.isLoggedIn())
        assertFalse(refused.isFinishing)

        // A new LoginActivity is built from the same intent, while the refused one stays open.
        val loggingIn = submitPassword(login, "secret1")
        idleUntil("logged in") { shadowOf(loggingIn).peekNextStartedActivity() != null }
        assertTrue(SessionManager.isLoggedIn())
        // The session user is the one created at registration.
        assertEquals(SweetServer.users.values.single().id, SessionManager.user().id)
    }
}
