/*
 * Logs NIM in as one account, then has SweetServer push one event to another account and one to
 * this one. After the main looper drains, only the logged-in account's key on LiveDataBus holds a
 * value: the whole push as JSON, with the key and its data. The other account's key stays empty.
 */
package com.syveza.app.im.push

import android.os.Looper
import app.cylatix.syveza.bus.LiveDataBus
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.SweetServer
import testing.ServerTest

/** The server's push events reach the logged-in account's app under their key, and no one else's. */
class ImWebsocketEventHandlerTest : ServerTest() {

    @Test
    fun pushReachesOnlyTheLoggedInUser() {
        val me = SweetServer.newUser()
        val other = SweetServer.newUser()
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me.imUsername, me.imToken)).setCallback(null)
        SweetServer.push(other, "ws/live/blockUser", mapOf("userId" to other.id))
        SweetServer.push(me, "ws/payment/success", mapOf("orderNo" to "A1"))
        shadowOf(Looper.getMainLooper()).idle()
        // The value is the push itself, wrapped as {"key": ..., "data": ...}.
        assertEquals("{\"key\":\"ws/payment/success\",\"data\":{\"orderNo\":\"A1\"}}", LiveDataBus.with("ws/payment/success").value)
        assertNull(LiveDataBus.with("ws/live/blockUser").value)
    }
}
