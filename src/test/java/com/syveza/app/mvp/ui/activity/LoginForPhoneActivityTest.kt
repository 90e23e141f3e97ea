/*
 * Covers two sign-in paths of LoginForPhoneActivity, starting logged out. Device login creates one
 * server user tied to this device's id and moves on to the profile screen. A Google sign-in
 * answered with RESULT_CANCELED ends with the a4s toast, no session and no server user.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import app.cylatix.sweet.R
import device.DeviceIdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.SweetServer
import session.SessionManager
import testing.ServerTest

class LoginForPhoneActivityTest : ServerTest() {

    @Before
    fun loggedOut() = SessionManager.logout()

    @Test
    fun deviceLoginCreatesUserAndAsksForProfile() {
        val activity = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        activity.viewBinding.btnDeviceLogin.performClick()
        idleUntil("profile screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(SelectSexActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val user = SweetServer.users.values.single()
        // The server user holds the id DeviceIdHelper reports, and it becomes the session's user.
        assertEquals(DeviceIdHelper.getDeviceId(), user.deviceId)
        assertEquals(user.id, SessionManager.user().id)
    }

    @Test
    fun googleLoginWithoutPlayServicesEndsInFailureToast() {
        val activity = Robolectric.buildActivity(LoginForPhoneActivity::class.java).setup().get()
        activity.viewBinding.btnMore.performClick()
        activity.viewBinding.btnGoogleLogin.performClick()

        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The sign-in screen's answer is delivered as RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

        assertEquals(activity.getString(R.string.a4s), ShadowToast.getTextOfLatestToast())
        assertFalse(SessionManager.isLoggedIn())
        assertEquals(0, SweetServer.users.size)
    }
}
