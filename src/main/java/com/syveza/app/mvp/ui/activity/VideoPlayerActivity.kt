/*
 * Builds an ExoPlayer for the url extra, hands it to the layout's player view and releases it in
 * onDestroy. initView and initListener read binding, so they rely on createContentView having run
 * first. Without a url no player is built and the screen shows only the close button.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.ui.binding.VideoPlayerBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter

/** Plays a video (extra url) full screen; the close button leaves. */
class VideoPlayerActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: VideoPlayerBinding

    private var player: ExoPlayer? = null

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = VideoPlayerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // With no url extra, player stays null, playerView gets no player, and onDestroy has
        // nothing to release.
        val url = intent.getStringExtra("url") ?: return
        player = ExoPlayer.Builder(this).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            // Setting playWhenReady before prepare makes playback start once the media is ready,
            // with no separate play call.
            playWhenReady = true
            prepare()
        }
        binding.playerView.player = player
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        player?.release()
        // Nulling the field means nothing can reach the released player afterwards.
        player = null
        super.onDestroy()
    }
}
