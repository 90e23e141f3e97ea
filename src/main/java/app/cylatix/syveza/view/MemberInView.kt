/*
 * A text view that shows the joined-member notice and hides itself after a fixed delay, restarting
 * that delay on every new join.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.VideoStreamMessageEntity

/** The banner of a member who joined the live room, shown for a few seconds. */
class MemberInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * A single shared Runnable, so the pending hide can be removed again by identity.
     */
    private val hide = Runnable { visibility = View.GONE }

    fun update(entity: VideoStreamMessageEntity) {
        text = context.getString(R.string.live_member_joined, entity.user?.nickname)
        visibility = View.VISIBLE
        // Cancelling the pending hide restarts the timer, so a second join 2000 ms after the first
        // keeps the banner up for a full 3000 ms after the second.
        removeCallbacks(hide)
        postDelayed(hide, SHOW_MS)
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}
