/*
 * Checks that AppNavigator.playVideo starts VideoPlayerActivity for a URL. The activity is built
 * from the intent the host recorded, its player must hold that URL as the current item with
 * playWhenReady set, and ivClose finishes it.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import app.cylatix.syveza.util.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.ServerTest

class VideoPlayerActivityTest : ServerTest() {

    @Test
    fun playsTheUrlAndCloses() {
        val url = "http://localhost/videos/intro.mp4"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavigator.playVideo(host, url)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val player = activity.binding.playerView.player!!
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        activity.binding.ivClose.performClick()
        assertTrue(activity.isFinishing)
    }
}
