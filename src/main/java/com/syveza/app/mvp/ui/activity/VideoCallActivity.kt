package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ConversationBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter
import java.io.Serializable

/**
 * The video call with a user: extras userId, user (the caller's bean of that user) and type (1: video).
 * For now it is the call's frame (layout a4); hosting the call fragments in flConversation comes in a
 * later issue.
 */
class VideoCallActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: ConversationBinding

    var userId = 0L
        private set

    var user: Serializable? = null
        private set

    var type = TYPE_VIDEO
        private set

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = ConversationBinding.inflate(layoutInflater)
        return binding.root
    }

    /** A call to no user ends at once. */
    override fun initData(savedInstanceState: Bundle?) {
        userId = intent.getLongExtra(KEY_USER_ID, 0L)
        @Suppress("DEPRECATION")
        user = intent.getSerializableExtra(KEY_USER)
        type = intent.getIntExtra(KEY_TYPE, TYPE_VIDEO)
        if (userId == 0L) finish()
    }

    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_USER = "user"
        const val KEY_TYPE = "type"
        const val TYPE_VIDEO = 1

        /** Calls the user with this id; user is the caller's bean of that user. */
        @JvmStatic
        fun start(activity: Activity, userId: Long, user: Serializable?, type: Int) {
            val intent = Intent(activity, VideoCallActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_USER, user)
            intent.putExtra(KEY_TYPE, type)
            activity.startActivity(intent)
        }
    }
}
