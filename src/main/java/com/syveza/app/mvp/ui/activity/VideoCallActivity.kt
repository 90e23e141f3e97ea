/*
 * Runs one video call from dial to end. An incoming call arrives as the dial extra and is shown
 * right away. An outgoing call comes from userId and user, and is dialled through presenter.dial.
 * The call id inside dial keys everything else: the NIM pick-up and hang-up pushes and the gift
 * push are dropped unless they match it. The fragments' conversation_type and free_video_call
 * events drive presenter.pickUp, refuse and hangUp. dial, pickUp and ended record how far the call
 * has gone, which decides between refuse and hangUp and keeps the server request that ends the
 * call to one. The companion registers a global listener that opens this screen when a dial is
 * pushed.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.util.RechargeDialogHelper
import app.ui.binding.ConversationBinding
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.VideoCallPresenter
import com.syveza.app.mvp.ui.fragment.FakeVideoCallFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoCallIngFragment
import com.syveza.app.mvp.ui.fragment.FakeVideoEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import event.EventBus
import utils.JsonUtils
import utils.ToastUtil
import java.io.Serializable

/**
 * The video call with a user (layout a4): extras userId, user (the caller's bean of that user) and type (1: video)
 * dial that user; the extra CallDialBean is a dial that came in. It hosts the call's fragments in flConversation
 * and follows the call as they and the other side say: ringing (VideoCallFragment, or FakeVideoCallFragment for a
 * recorded video), answered (VideoCallingFragment, FakeVideoCallIngFragment), over (FakeVideoEndFragment, or the
 * screen closes once the server has ended the call).
 */
class VideoCallActivity : BaseActivity<VideoCallPresenter>() {
    lateinit var binding: ConversationBinding

    /**
     * 0 when no user id was passed, meaning there is no outgoing target.
     */
    var userId = 0L
        private set

    /**
     * A VideoStreamBean, a UserBean or anything else; its type picks the first page and whether a
     * dial starts.
     */
    var user: Serializable? = null
        private set

    var type = TYPE_VIDEO
        private set

    /** The call once dialled or come in, and once answered. */
    private var dial: CallDialBean? = null
    private var pickUp: CallPickUpBean? = null
    /**
     * Set before any refuse or hangUp request goes out, so only one request ends the call.
     */
    private var ended = false

    override fun createPresenter() = VideoCallPresenter()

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
        @Suppress("DEPRECATION")
        dial = intent.getSerializableExtra(KEY_DIAL) as? CallDialBean
        // initView sees isFinishing and skips all setup in this case.
        if (userId == 0L && dial == null) finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (isFinishing) return
        val incoming = dial
        val user = user
        when {
            // A dial that came in is shown without dialling again.
            incoming != null -> showDial(incoming)
            user is VideoStreamBean -> {
                show(VideoCallFragment(), "videoStreamBean", user)
                // Only a VideoStreamBean whose isBeCall is false dials from here.
                if (!user.isBeCall) startCall()
            }
            user is UserBean -> {
                show(VideoCallFragment(), "UserBean", user)
                startCall()
            }
            else -> startCall()
        }
        // Applied only while the call is unanswered and the push carries this call's id, so
        // duplicates and other calls are ignored.
        LiveDataBus.with("NIM/call/pickUp", String::class.java).observe(this) { json ->
            val bean = JsonUtils.fromJson(json, CallPickUpBean::class.java)
            if (pickUp == null && bean?.data?.call?.id == callId()) onAnswered(bean)
        }
        LiveDataBus.with("NIM/call/hangUp", String::class.java).observe(this) { json ->
            val bean = JsonUtils.fromJson(json, HangUpPush::class.java)
            // Before dial is set, callId() is null and no push matches. A push with no callId
            // keeps the default 0.
            if (!ended && bean?.data?.callId == callId()) {
                ended = true
                finish()
            }
        }
        LiveDataBus.with("ws/call/gift", String::class.java).observe(this) { json ->
            val bean = JsonUtils.fromJson(json, CallGiftBean::class.java)
            // Gifts for other calls are dropped. A gift reaches only the two in-call pages, and
            // any other page ignores it.
            if (bean?.data?.call?.id != callId()) return@observe
            when (val page = current()) {
                is VideoCallingFragment -> page.onGiftReceived(bean)
                is FakeVideoCallIngFragment -> page.enqueueGift(bean)
            }
        }
    }

    /** Dials the user; without the coins for it, the recharge dialog, and a paid recharge dials again. */
    fun startCall() {
        presenter.dial(userId, type, { bean ->
            dial = bean
            if (!isFinishing) showDial(bean)
        }, { code, msg ->
            if (BaseBean.isNoGold(code)) {
                // If the dialog cannot be shown, the screen closes at once. Otherwise its result
                // decides: a paid recharge dials again, and anything else closes.
                if (!RechargeDialogHelper.showRechargeDialogForResult(supportFragmentManager) { paid ->
                        if (paid) startCall() else finish()
                    }) finish()
            } else {
                ToastUtil.show(this, msg)
                finish()
            }
        })
    }

    override fun receiverEvent(event: Event<*>) {
        // Until a dial exists every event is ignored.
        val callId = callId() ?: return
        // Matches on code and data joined by a slash, for example code conversation_type with data
        // close gives "conversation_type/close".
        when ("${event.code}/${event.data}") {
            "conversation_type/start" -> presenter.pickUp(callId) { bean -> if (bean != null) onAnswered(bean) else finish() }
            "conversation_type/close" -> end { presenter.refuse(callId) { finish() } }
            "conversation_type/end" -> end { presenter.hangUp(callId) { finish() } }
            "free_video_call/start" -> presenter.pickUp(callId) { bean ->
                pickUp = bean
                // The answer is stored even when it is null, and a null answer closes the screen.
                // Otherwise the in-call page opens with the dial bean.
                if (bean == null) finish() else show(FakeVideoCallIngFragment(), "callDialBean", dial)
            }
            "free_video_call/end" -> if (pickUp == null) {
                // A free call ended before it was answered is refused. After an answer it is hung
                // up, and the end page shows the server's call, or an empty CallBean when none
                // came back.
                end { presenter.refuse(callId) { finish() } }
            } else end {
                presenter.hangUp(callId) { call ->
                    if (isFinishing || isDestroyed) return@hangUp
                    // Skipped when the screen is already going away.
                    show(FakeVideoEndFragment(), "callDialBean", dial, "callBean", call ?: CallBean())
                }
            }
        }
    }

    private fun end(block: () -> Unit) {
        // Only the first end request runs its block; later ones do nothing.
        if (ended) return
        ended = true
        block()
    }

    private fun onAnswered(bean: CallPickUpBean) {
        pickUp = bean
        // pickUp is stored even when the page is not shown, so onDestroy chooses hangUp rather
        // than refuse.
        if (!isFinishing && !ended) show(VideoCallingFragment(), "CallPickUpBean", bean)
    }

    private fun showDial(bean: CallDialBean) {
        // An empty or null videoPath shows the normal ringing page. Note the two pages read
        // different keys: "CallDialBean" and "callDialBean".
        if (bean.data?.call?.videoPath.isNullOrEmpty()) show(VideoCallFragment(), "CallDialBean", bean)
        else show(FakeVideoCallFragment(), "callDialBean", bean)
    }

    private fun callId(): Long? = dial?.data?.call?.id

    private fun current(): Fragment? = supportFragmentManager.findFragmentById(binding.flConversation.id)

    private fun show(page: Fragment, vararg args: Any?) {
        if (isDestroyed) return
        page.arguments = Bundle().apply {
            // args alternate a key and a value, so show(page, "callDialBean", dial, "callBean",
            // call) puts two entries. An odd count throws an index error, and a key that is not a
            // String throws ClassCastException.
            for (i in args.indices step 2) putSerializable(args[i] as String, args[i + 1] as Serializable?)
        }
        // commitAllowingStateLoss lets pushes and callbacks that arrive after the state was saved
        // still swap the page instead of throwing.
        supportFragmentManager.beginTransaction().replace(binding.flConversation.id, page).commitAllowingStateLoss()
    }

    /** A screen closed before its call ended ends the call on the server. */
    override fun onDestroy() {
        val callId = callId()
        if (!ended && callId != null) {
            ended = true
            // An unanswered call is refused and an answered one is hung up. Neither request waits
            // for an answer.
            if (pickUp == null) presenter.refuse(callId) else presenter.hangUp(callId)
        }
        super.onDestroy()
    }

    /**
     * Holds the only field read from a hang-up push, data.callId.
     */
    private class HangUpPush {
        var data: Data? = null

        class Data {
            var callId: Long = 0
        }
    }

    companion object {
        const val KEY_USER_ID = "userId"
        const val KEY_USER = "user"
        const val KEY_TYPE = "type"
        const val KEY_DIAL = "CallDialBean"
        const val TYPE_VIDEO = 1

        /** Calls the user with this id; user is the caller's bean of that user. */
        @JvmStatic
        fun start(activity: Activity, userId: Long, user: Serializable?, type: Int) {
            // Adds no task flags, so the caller must be an Activity.
            val intent = Intent(activity, VideoCallActivity::class.java)
            intent.putExtra(KEY_USER_ID, userId)
            intent.putExtra(KEY_USER, user)
            intent.putExtra(KEY_TYPE, type)
            activity.startActivity(intent)
        }

        /** A dial pushed to this user (NIM/call/dial) opens the call over whatever screen is on top. */
        private val incomingCalls: (Event<*>) -> Unit = { event ->
            val bean = if (event.code == "NIM/call/dial") JsonUtils.fromJson(event.data as? String, CallDialBean::class.java) else null
            if (bean != null) {
                // When no activity is on top, the application context starts the screen, and it
                // needs FLAG_ACTIVITY_NEW_TASK to do so.
                val top = ActivityUtils.getTopActivity()
                val intent = Intent(top ?: MyApplication.getInstance(), VideoCallActivity::class.java).putExtra(KEY_DIAL, bean)
                if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (top ?: MyApplication.getInstance()).startActivity(intent)
            }
        }

        @JvmStatic
        fun listenForCalls() {
            // incomingCalls is a single instance, so unregistering first leaves exactly one
            // registration however often this is called.
            EventBus.unregister(incomingCalls)
            EventBus.register(incomingCalls)
        }
    }
}
