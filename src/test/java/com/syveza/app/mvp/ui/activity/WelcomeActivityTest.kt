/*
 * Runs the launcher twice around a device login. With no saved login it goes to
 * LoginForPhoneActivity; once btnDeviceLogin has led to a started screen, a new launcher goes to
 * MainActivity.
 */
package com.syveza.app.mvp.ui.activity

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import session.SessionManager
import testing.ServerTest

class WelcomeActivityTest : ServerTest() {

    @Before
    fun loggedOut() = SessionManager.logout()

    /**
     * Builds a new WelcomeActivity each call and returns the class of the screen it started once
     * it is finishing.
     */
    private fun launch(): String? {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idleUntil("the launcher's next screen") { welcome.isFinishing }
        return shadowOf(welcome).nextStartedActivity.component?.className
    }

    @Test
    fun opensLoginWithoutSavedLoginAndMainWithIt() {
        assertEquals(LoginForPhoneActivity::class.java.name, launch())

        val login = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        login.viewBinding.btnDeviceLogin.performClick()
        // A started screen shows the device login got its reply before the second launch.
        idleUntil("device login") { shadowOf(login).nextStartedActivity != null }

        assertEquals(MainActivity::class.java.name, launch())
    }
}
