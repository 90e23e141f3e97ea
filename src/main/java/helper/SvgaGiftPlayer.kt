/*
 * Queues gift animation asset names and plays them on one SVGAImageView through an SVGAParser.
 * playGift decodes the asset, then shows it, starts it and schedules the finish runnable.
 * onFinished then loops the animation, or hides the view and starts the next queued name. The
 * shared state is playing (the current name or null) and the waiting queue. release clears the
 * queue and the timer.
 */
package helper

import android.content.Context
import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** Plays the full-screen gift animations (SVGA files of the assets) on a view, one at a time. */
class SvgaGiftPlayer(context: Context?, private val view: SVGAImageView) {
    /**
     * Falls back to the view's context when none is given.
     */
    private val parser = SVGAParser(context ?: view.context)
    private val waiting = ArrayDeque<String>()
    private var autoPlay = true
    private var loop = false
    private var playing: String? = null
    /**
     * One shared runnable, so removeCallbacks can cancel the pending finish.
     */
    private val finish = Runnable { onFinished() }

    /** Whether a gift that comes while another plays waits its turn (true) or replaces it (false). */
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Whether an animation starts over when it ends, until the next gift comes. */
    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun play(resource: String?) = playGift(resource)

    fun playGift(resource: String?) {
        if (resource.isNullOrEmpty()) return
        // With autoPlay off, a new gift skips the queue and replaces the one playing.
        if (playing != null && autoPlay) {
            waiting.addLast(resource)
            return
        }
        // Cancels the old timer, so the replaced animation cannot end the new one early.
        view.removeCallbacks(finish)
        playing = resource
        parser.decodeFromAssets(resource, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                view.visibility = View.VISIBLE
                view.setImageDrawable(SVGADrawable(videoItem))
                view.startAnimation()
                // The end comes after PLAY_MS, whatever the animation's own length.
                view.postDelayed(finish, PLAY_MS)
            }

            override fun onError() {
                // A decode failure goes straight to the finish path, so the queue keeps moving.
                onFinished()
            }
        })
    }

    private fun onFinished() {
        val ended = playing
        // A loop renews its timer only while nothing is waiting; a queued gift ends the loop at
        // the next tick.
        if (loop && ended != null && waiting.isEmpty()) {
            view.postDelayed(finish, PLAY_MS)
            return
        }
        view.stopAnimation(true)
        view.visibility = View.GONE
        playing = null
        // playing is already null here, so playGift starts the next name instead of queueing it
        // again.
        waiting.removeFirstOrNull()?.let { playGift(it) }
    }

    fun release() {
        waiting.clear()
        view.removeCallbacks(finish)
        view.stopAnimation(true)
    }

    private companion object {
        const val PLAY_MS = 3000L
    }
}
