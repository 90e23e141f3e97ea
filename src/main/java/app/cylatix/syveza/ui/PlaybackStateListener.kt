/*
 * Listens for player state changes. When the player reaches STATE_READY, it starts the screen's
 * countdown timer if there is one and hides the loading view.
 */
package app.cylatix.syveza.ui

import android.view.View

import androidx.media3.common.Player

class PlaybackStateListener(private val ui: PersonalInfoUI) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            PersonalInfoUI.getCountDownTimerOf(ui)?.start()
            ui.viewBinding.loadview.visibility = View.GONE
        }
    }
}
