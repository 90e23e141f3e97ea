// Stand-in for the NetEase IM SDK's audio player (a device, not served by the registries): plays the
// file with the platform's MediaPlayer and reports to the listener.
package com.netease.nimlib.sdk.media.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

class AudioPlayer(context: Context, private val path: String?, private val listener: OnPlayListener?) {
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progress = object : Runnable {
        override fun run() {
            val current = player ?: return
            listener?.onPlaying(current.currentPosition.toLong())
            handler.postDelayed(this, 500)
        }
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    fun start(streamType: Int) {
        stop()
        val usage = if (streamType == AudioManager.STREAM_VOICE_CALL) AudioAttributes.USAGE_VOICE_COMMUNICATION else AudioAttributes.USAGE_MEDIA
        val media = MediaPlayer()
        player = media
        try {
            media.setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
            media.setDataSource(path)
            media.setOnPreparedListener {
                it.start()
                listener?.onPrepared()
                handler.post(progress)
            }
            media.setOnCompletionListener {
                release()
                listener?.onCompletion()
            }
            media.setOnErrorListener { _, what, _ ->
                release()
                listener?.onError("playback error $what")
                true
            }
            media.prepareAsync()
        } catch (e: Exception) {
            release()
            listener?.onError(e.toString())
        }
    }

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    /** Stops a playback under way; the listener hears onInterrupt. */
    fun stop() {
        if (player != null) {
            release()
            listener?.onInterrupt()
        }
    }

    private fun release() {
        handler.removeCallbacks(progress)
        player?.release()
        player = null
    }
}
