/*
 * A countdown of fifteen seconds that ticks each second and ignores the ticks. When it finishes,
 * it shows the video cover and video call views.
 */
package app.cylatix.syveza.ui

import android.os.CountDownTimer
import android.view.View

class VideoCoverTimer(private val ui: PersonalInfoUI) : CountDownTimer(15 * 1000, 1 * 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // do nothing
    }

    override fun onFinish() {
        ui.viewBinding.videoCover.visibility = View.VISIBLE
        ui.viewBinding.videoCall.visibility = View.VISIBLE
    }
}
