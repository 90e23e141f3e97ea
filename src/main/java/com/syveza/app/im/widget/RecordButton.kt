/*
 * Records an AAC voice clip while the button is held. A press creates a MediaRecorder that writes
 * to a new cache file, and a release or cancel goes through finish, which stops and frees the
 * recorder. finish then either hands the file and its length to the listener or deletes the file.
 * The recorder field alone marks a recording in progress, so finish does its work at most once for
 * each start.
 */
package com.syveza.app.im.widget

import android.content.Context
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatButton
import java.io.File

/** The hold-to-talk button of the chat. */
class RecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Hears the recording: started, finished with its file and length in milliseconds, or cancelled. */
    interface OnFinishedRecordListener {
        fun onRecordStart()

        fun onRecordFinished(audioFile: File, duration: Float)

        fun onRecordCancel()
    }

    private var listener: OnFinishedRecordListener? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    /**
     * Set only after the recorder has started, so the measured length leaves out the preparation.
     */
    private var startedAt = 0L

    fun setOnFinishedRecordListener(listener: OnFinishedRecordListener?) {
        this.listener = listener
    }

    /** Pressing records; letting go on the button sends, letting go elsewhere or after less than a second cancels. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Other actions, such as moves, are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP -> {
                // The release point is checked against the view's own bounds in local coordinates,
                // and the edges count as inside.
                val inside = event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()
                finish(inside)
            }
            MotionEvent.ACTION_CANCEL -> finish(false)
        }
        // Consuming every event, DOWN included, keeps the later UP or CANCEL of the gesture coming
        // to this view.
        return true
    }

    private fun start() {
        // A timestamped name gives each clip its own file in the app cache.
        val target = File(context.cacheDir, "record_" + System.currentTimeMillis() + ".aac")
        val media = MediaRecorder()
        // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
        // start. A failure at any step releases the recorder and reports a cancel, leaving no
        // recording in progress.
        try {
            media.setAudioSource(MediaRecorder.AudioSource.MIC)
            media.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            media.setOutputFile(target.path)
            media.prepare()
            media.start()
        } catch (e: Exception) {
            media.release()
            listener?.onRecordCancel()
            return
        }
        recorder = media
        file = target
        startedAt = System.currentTimeMillis()
        listener?.onRecordStart()
    }

    private fun finish(send: Boolean) {
        // No recorder means nothing is being recorded, because start failed or finish already ran,
        // so there is nothing to report.
        val media = recorder ?: return
        // Cleared before stopping, so a second UP or CANCEL finds nothing to finish.
        recorder = null
        val duration = System.currentTimeMillis() - startedAt
        // stop throws when no usable audio was captured; the recorder is released in either case.
        val stopped = try {
            media.stop()
            true
        } catch (e: Exception) {
            false
        } finally {
            media.release()
        }
        val recorded = file
        // Sending needs all four conditions: release inside the button, a clean stop, a file, and
        // at least MIN_MS. A 900 ms hold released on the button is cancelled and its file deleted,
        // while a 1500 ms hold is sent.
        if (send && stopped && recorded != null && duration >= MIN_MS) {
            listener?.onRecordFinished(recorded, duration.toFloat())
        } else {
            // A clip that is not sent is removed here before the listener hears of the cancel.
            recorded?.delete()
            listener?.onRecordCancel()
        }
    }

    private companion object {
        const val MIN_MS = 1000L
    }
}
