/*
 * Checks that blocking from the details screen cuts off a peer's messages. Me blocks the peer in
 * ImDetailsActivity, opened with a UserBean copied from the peer's server user. The peer then logs
 * in and sends a text. The message lands in the peer's own history but not in me's, and the peer's
 * gold stays at 100.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.widget.TextView
import app.cylatix.sweet.R
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.syveza.app.mvp.bean.UserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.SweetServer
import session.SessionManager
import testing.ServerTest
import utils.SpUtils

class ImDetailsActivityTest : ServerTest() {

    @Test
    fun aBlockedPeersMessageIsNeitherDeliveredNorCharged() {
        NimCloud.reset()
        val me = SweetServer.newUser().apply { nickname = "Me" }
        val peer = SweetServer.newUser().apply { nickname = "Peer"; gold = 100 }
        login(me)
        val bean = UserBean().apply { id = peer.id; nickname = "Peer"; imUsername = peer.imUsername }
        val app = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(ImDetailsActivity::class.java, Intent(app, ImDetailsActivity::class.java).putExtra("otherUserBean", bean)).setup().get()
        details.binding.rlIMDetailsBlock.performClick()
        // The block counts as done only once its toast shows the blocked string; sending earlier
        // would race it.
        idleUntil("the block's answer") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.blocked)
        }

        login(peer)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(MessageBuilder.createTextMessage(me.imUsername, SessionTypeEnum.P2P, "hello"), false).setCallback(null)
        idleUntil("the peer's message sent") { NimCloud.history(peer.imUsername, me.imUsername).any { it.content == "hello" } }
        // Me's side of the conversation stays empty, and the unchanged 100 shows the peer was not
        // charged.
        assertTrue(NimCloud.history(me.imUsername, peer.imUsername).isEmpty())
        assertEquals(100L, peer.gold)
    }
}
