/*
 * Hosts VideoCallingFragment, giving it the intent's extras as its arguments. The ended flag makes
 * sure the hang-up is sent only once, whichever comes first: the conversation_type end event or
 * onDestroy. Only the event path waits for the server before closing.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.FrameBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.presenter.VideoCallPresenter
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment

/**
 * The call a random match led to: the in-call screen, given the picked-up call (extra "CallPickUpBean"); hanging
 * up, or the other side leaving, ends the call on the server and closes it.
 */
class MatchActivity : BaseActivity<VideoCallPresenter>() {
    private lateinit var binding: FrameBinding
    private var ended = false

    override fun createPresenter() = VideoCallPresenter()

    override fun createContentView(): View {
        binding = FrameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        val calling = VideoCallingFragment()
        calling.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(binding.flMatch.id, calling).commit()
    }

    override fun receiverEvent(event: Event<*>) {
        // Only the conversation_type event whose data is "end" counts, and only once.
        if (event.code != "conversation_type" || event.data != "end" || ended) return
        ended = true
        // ended is set before the request, so onDestroy will not hang up again. The screen closes
        // only when the server's callback runs.
        presenter.hangUp(callId()) { finish() }
    }

    @Suppress("DEPRECATION")
    private fun callId(): Long = (intent.getSerializableExtra("CallPickUpBean") as? CallPickUpBean)?.data?.call?.id ?: 0L

    /** A screen closed before its call ended ends the call on the server. */
    override fun onDestroy() {
        if (!ended) {
            ended = true
            // Sent without a callback, since the screen is already going away.
            presenter.hangUp(callId())
        }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, bean: CallPickUpBean) {
            // A null activity starts nothing.
            activity?.startActivity(Intent(activity, MatchActivity::class.java).putExtra("CallPickUpBean", bean))
        }
    }
}
