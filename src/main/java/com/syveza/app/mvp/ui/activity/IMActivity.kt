/*
 * Runs a one-to-one chat screen on the NIM messaging SDK for the session whose id comes from the
 * intent extra "imUsername". initData asks IMPresenter for history, the other user's profile and
 * album, and the presenter answers through the IMView callbacks such as setMessages, setOtherUser,
 * onGiftSent and onTranslateResult. The adapter's data list is the single shared state: outgoing
 * messages are appended by sendMessage, incoming ones by messageObserver, and older pages are
 * prepended by setMessages. The adapter may have header rows, so a data index i is shown at row i
 * + headerLayoutCount. The three message observers are registered in initView and removed in
 * onDestroy, while the receipt observer lives only between onResume and onStop.
 */
package com.syveza.app.mvp.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.ImChatBinding
import callback.RequestCallback
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.presenter.IMPresenter
import com.syveza.app.mvp.ui.adapter.IMAdapter
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.TipDialog
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import config.AppConfigHolder
import contract.IMView
import helper.DelayHelper
import helper.GiftCacheHolder
import helper.PushHelper
import helper.SvgaGiftPlayer
import helper.WalletHelper
import image.ImageLoader
import keyboard.KeyboardAdjuster
import org.json.JSONObject
import helper.MediaPreviewHelper
import picker.ViewClickHelper
import manager.ActivityStack
import utils.AccountUtil
import utils.AppLogger
import utils.GiftCache
import utils.JsonUtils
import utils.KeyboardHelper
import utils.ResourceUtil
import utils.StringUtils
import utils.ToastUtil
import java.io.File
import java.util.Collections

/**
 * Serves as IMPresenter's view and also takes editor actions from the input field, record-button
 * callbacks and clicks on its own views, all routed back into sendMessage or presenter calls.
 */
class IMActivity : BaseActivity<IMPresenter>(), IMView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener {

    /**
     * Handed to BaseActivity through bindViewModel at the end of initView; nothing else in this
     * class reads it.
     */
    val chatViewModel: ChatVM by viewModels()

    lateinit var viewBinding: ImChatBinding

    /**
     * Set from the intent in initData and empty until then; every observer compares message
     * session ids against it, and AccountUtil.getOnlyNumberToString(account) gives the numeric id
     * passed to presenter calls.
     */
    @JvmField
    var account = ""

    /**
     * Filled by setOtherUser; stays null until the profile response arrives, and several handlers
     * then dereference data.user with !! after only checking this field.
     */
    @JvmField
    var otherUser: OtherUserBean? = null

    @JvmField
    var animator: ObjectAnimator? = null

    /**
     * Size of each history page; setMessages takes a page shorter than this as the start of
     * history and then adds the intro card.
     */
    @JvmField
    val pageSize = 50

    /**
     * Time of the last resend tap, used to drop a second resend tap within 500 ms.
     */
    @JvmField
    var lastResendClickTime: Long = 0

    /**
     * At most one TipDialog is kept; each new one dismisses the previous one first, and onDestroy
     * dismisses whatever is left.
     */
    @JvmField
    var dialog: TipDialog? = null

    @JvmField
    val adapter = IMAdapter()

    /**
     * Attachment of the clip last prepared by playAudio, compared with == so that tapping the same
     * clip again resumes from playbackPosition.
     */
    @JvmField
    var playingAudio: AudioAttachment? = null

    @JvmField
    val sessionType = SessionTypeEnum.P2P

    @JvmField
    val queryDirection = QueryDirectionEnum.QUERY_OLD

    /**
     * True between onStop and onResume; while true, messageObserver still shows new messages but
     * sends no read receipt.
     */
    @JvmField
    var isStopped = false

    /**
     * When null, neither sendMessage nor the video-call row buttons check any permission before
     * acting.
     */
    @JvmField
    var priceInfo: PriceBean? = null

    /**
     * Created in initView before the observers are registered, which is why messageObserver can
     * use !! on it.
     */
    @JvmField
    var svgaGiftHelper: SvgaGiftPlayer? = null

    /**
     * Attached in initView; onBackPressed and dispatchTouchEvent ask it to close the bottom panel,
     * and onGiftListLoaded marks it loaded.
     */
    @JvmField
    var keyboardAdjuster: KeyboardAdjuster? = null

    /**
     * Request code for ImDetailsActivity; onActivityResult compares the two result codes below
     * against that screen's constants.
     */
    @JvmField
    val requestCodeDetails = 5001

    @JvmField
    val resultCodeClear = ImDetailsActivity.RESULT_CLEAR

    @JvmField
    val resultCodeRefresh = ImDetailsActivity.RESULT_REFRESH

    /**
     * Album parsed from the profile response, capped at four images, and attached to the intro
     * card when present.
     */
    @JvmField
    var album: AlbumBean? = null

    /**
     * Read and updated by the "ws/im/intimacy" event; while it is null those events change
     * nothing.
     */
    @JvmField
    var intimacyBean: IntimacyBean? = null

    /**
     * Fills the gift grid from the JSON that onGiftListLoaded cached; if the cache is empty the
     * grid is left unchanged.
     */
    fun loadGiftList() {
        val string = GiftCache.getString(GiftCacheHolder.getInstance().cache)
        if (StringUtils.isNotEmpty(string)) {
            val bean = JsonUtils.fromJson(string, GiftListBean::class.java)
            viewBinding.llGiftLayout.gvIM.setGiftList(false, false, bean.data?.list)
        }
    }

    /**
     * Any receipt redraws the whole list so that read marks on outgoing rows update.
     */
    @JvmField
    val receiptObserver = Observer<List<MessageReceipt>> { adapter.notifyDataSetChanged() }

    /**
     * Gets batches of incoming messages from the SDK for every session; only those whose sessionId
     * equals account are shown.
     */
    @JvmField
    val messageObserver = Observer<List<IMMessage>> { messages ->
        for (imMessage in messages) {
            if (imMessage.sessionId == account) {
                adapter.addData(imMessage)
                // Custom attachments are read as GiftAttachment; a type 1 gift with animateType 1
                // and a non-empty animateResource plays its full-screen animation.
                if (imMessage.msgType == MsgTypeEnum.custom && imMessage.attachment != null) {
                    val giftAttachment = imMessage.attachment as GiftAttachment
                    if (giftAttachment.type == 1 && giftAttachment.data.gift != null && giftAttachment.data.gift.animateType == 1 && StringUtils.isNotEmpty(
                            giftAttachment.data.gift.animateResource
                        )
                    ) {
                        svgaGiftHelper!!.playGift(giftAttachment.data.gift.animateResource)
                    }
                }
                scrollToBottom()
                // The receipt targets the last list item, which is the message just added, and is
                // sent only while the screen is not stopped.
                if (!isStopped) {
                    NIMClient.getService(MsgService::class.java)
                        .sendMessageReceipt(account, adapter.data[adapter.data.size - 1])
                }
            }
        }
    }

    @JvmField
    var audioPlayer: AudioPlayer? = null

    @JvmField
    var playbackPosition: Long = 0

    /**
     * Reacts to status changes of messages already in the list (contains uses the message's
     * equals), using the server result stored in callbackExtension.
     */
    @JvmField
    val statusObserver = Observer<IMMessage> { imMessage ->
        if (imMessage.sessionId == account && adapter.data.contains(imMessage)) {
            // An empty callbackExtension means no server verdict, so the row is left as it is.
            if (StringUtils.isNotEmpty(imMessage.callbackExtension)) {
                val position = adapter.data.indexOf(imMessage)
                try {
                    val baseBean = JsonUtils.fromJson(imMessage.callbackExtension, BaseBean::class.java)
                    // A code other than 200 marks the send as rejected: no-gold codes open the
                    // recharge dialog, and any other code shows the server's msg in a TipDialog.
                    if (baseBean.code != 200) {
                        if (BaseBean.isNoGold(baseBean.code)) {
                            if (MyApplication.currentUser.vipLevel > 0) {
                                RechargeDialogHelper.show(
                                    this@IMActivity,
                                    supportFragmentManager,
                                    1,
                                    "from=im&toUserId=" + otherUser!!.data!!.user!!.id + "&position=videoCallButton"
                                )
                            } else {
                                RechargeDialogHelper.show(
                                    this@IMActivity,
                                    supportFragmentManager,
                                    1,
                                    "from=im&toUserId=" + otherUser!!.data!!.user!!.id + "&position=videoCallButton"
                                )
                            }
                        } else {
                            if (dialog != null) dialog!!.dismiss()
                            dialog = TipDialog(context, -1, baseBean.msg)
                            dialog!!.show()
                        }
                        // The failed status is written both on the list item and through
                        // updateIMMessageStatus, so it survives a reload of history.
                        adapter.data[position].status = MsgStatusEnum.fail
                        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(
                            adapter.data[position]
                        )
                        DelayHelper.delay(activity, 100)
                    } else {
                        scrollToBottom()
                    }
                    // Runs for both accepted and rejected results; a parse error skips it and only
                    // logs.
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                } catch (e: Exception) {
                    Log.e("IMActivity", "registerObserver", e)
                }
            }
        }
    }

    /**
     * Removes the first row whose uuid matches the revoked message and stops there; a revoke for a
     * message not in the list changes nothing.
     */
    @JvmField
    val revokeObserver: Observer<RevokeMsgNotification> =
        Observer<RevokeMsgNotification> { revokeMsgNotification ->
            val size: Int = adapter.data.size
            for (i in 0 until size) {
                if (revokeMsgNotification?.message?.uuid == adapter.data[i].uuid) {
                    adapter.remove(i)
                    break
                }
            }
        }

    /**
     * Starts an attachment download; playAudioAt calls it when a voice clip has no local path and
     * does not play the clip afterwards, so a later tap is needed.
     */
    fun downloadAttachment(message: IMMessage) {
        val msgService = NIMClient.getService(MsgService::class.java)
        msgService.downloadAttachment(message, false)
    }

    /**
     * Drives the single shared AudioPlayer and the play icon, SVGA animation and duration text of
     * the row being played; the three views may be null when the row is off screen, and playback
     * still runs.
     */
    fun playAudio(
        audio: AudioAttachment, position: Int, playButton: ImageView?, voiceAnimation: SVGAImageView?,
        tvDuration: TextView?
    ) {
        // Tapping the clip that is playing stops it. playbackPosition keeps the last reported
        // progress, so tapping the same clip again seeks back to it in onPrepared. Another clip
        // stops the one playing before it starts.
        if (playingAudio != null && playingAudio == audio && audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.stop()
            return
        }
        // Any earlier player is stopped before a new one is created, so at most one clip plays at
        // a time.
        audioPlayer?.stop()
        audioPlayer = AudioPlayer(context, audio.path, object : OnPlayListener {
            // For example, a clip stopped at 4200 ms and tapped again is prepared and then seeks
            // to 4200; a different clip starts at 0 and becomes playingAudio.
            override fun onPrepared() {
                showVoiceAnimation(position, playButton, voiceAnimation, tvDuration)
                if (playingAudio == audio) {
                    audioPlayer!!.seekTo(playbackPosition.toInt())
                } else {
                    playingAudio = audio
                }
            }

            // After a clip ends, playback moves on to the next unread incoming voice message, so a
            // run of unheard clips plays in order.
            override fun onCompletion() {
                playbackPosition = 0
                hideVoiceAnimation(position, playButton, voiceAnimation, tvDuration)
                playNextAudioFrom(position + 1)
            }

            // Unlike completion and error, an interrupt keeps playbackPosition, which is what lets
            // the same clip resume later.
            override fun onInterrupt() {
                hideVoiceAnimation(position, playButton, voiceAnimation, tvDuration)
            }

            override fun onError(s: String) {
                playbackPosition = 0
                ToastUtil.show(context, s)
                hideVoiceAnimation(position, playButton, voiceAnimation, tvDuration)
            }

            override fun onPlaying(l: Long) {
                playbackPosition = l
            }
        })
        // Plays on the music stream, so the media volume applies.
        audioPlayer!!.start(AudioManager.STREAM_MUSIC)
    }

    /**
     * The position argument is not read here; the SVGA asset is decoded again on each call, so the
     * view is made visible at once but only animates once decoding completes, and a decode error
     * leaves it visible and blank.
     */
    fun showVoiceAnimation(position: Int, playButton: ImageView?, voiceAnimation: SVGAImageView?, tvDuration: TextView?) {
        playButton?.setImageResource(R.mipmap.j_)
        val parser = SVGAParser(this)
        parser.decodeFromAssets("im_voice.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                voiceAnimation?.setImageDrawable(SVGADrawable(videoItem))
                voiceAnimation?.startAnimation()
            }

            override fun onError() {}
        })
        // The duration text is hidden while playing and brought back by hideVoiceAnimation.
        voiceAnimation?.visibility = View.VISIBLE
        tvDuration?.visibility = View.GONE
    }

    /**
     * stopAnimation(true) also clears the last frame, so no still image is left behind.
     */
    fun hideVoiceAnimation(position: Int, playButton: ImageView?, voiceAnimation: SVGAImageView?, tvDuration: TextView?) {
        playButton?.setImageResource(R.mipmap.jd)
        voiceAnimation?.stopAnimation(true)
        voiceAnimation?.visibility = View.GONE
        tvDuration?.visibility = View.VISIBLE
    }

    /**
     * The first back press only closes an open bottom panel; the second leaves the screen.
     */
    override fun onBackPressed() {
        if (viewBinding.rlIMBottomLayout.isShown) {
            viewBinding.rlIMBottomLayout.visibility = View.GONE
            keyboardAdjuster?.hideKeyboardPanel()
        } else {
            super.onBackPressed()
        }
    }

    // 第一条是打招呼卡片（type == -2）时，以第二条作为查询锚点
    fun getLatestMessage(): IMMessage {
        // With no rows, an empty message with time 0 serves as the anchor for the first history
        // query.
        if (adapter.data.size == 0) {
            return MessageBuilder.createEmptyMessage(account, sessionType, 0)
        }
        // If the first item is the type -2 card and at least two items exist, the item at index 1
        // becomes the anchor instead of index 0.
        if (adapter.data.firstOrNull()?.attachment is GiftAttachment
            && (adapter.data.firstOrNull()?.attachment as GiftAttachment).type == -2 && adapter.data.size > 1
        ) {
            return adapter.data[1]
        }
        return adapter.data[0]
    }

    /**
     * Only ACTION_DOWN is inspected; every other event bypasses the activity's normal dispatch and
     * goes straight to the window, then to onTouchEvent if the window does not use it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (KeyboardHelper.isTouchInside(viewBinding.editIMSend, event) && isTouchOutside(
                    viewBinding.iBtnSendMessage,
                    event
                ) && isTouchOutside(viewBinding.btnIMGift, event) && isTouchOutside(
                    viewBinding.rlIMBottomLayout,
                    event
                )
            ) {
                // Runs when KeyboardHelper.isTouchInside reports true for the input field and the
                // touch is outside the send button, gift button and bottom panel: the panel is
                // closed, and the keyboard is hidden if the focused view also contains the touch.
                val current = currentFocus
                if (viewBinding.rlIMBottomLayout.visibility == View.VISIBLE) {
                    viewBinding.rlIMBottomLayout.visibility = View.GONE
                    keyboardAdjuster?.hideKeyboardPanel()
                }
                if (current != null) {
                    if (KeyboardHelper.isTouchInside(current, event)) {
                        hideKeyboard()
                    }
                }
            }
            // ACTION_DOWN always continues through the normal dispatch after the checks above.
            return super.dispatchTouchEvent(event)
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window?.superDispatchTouchEvent(event) == true) true else onTouchEvent(
            event
        )
    }

    /**
     * Compares the event's x and y with the view's on-screen bounds; edges count as inside, so for
     * a view at left 100 and width 50, x = 150 is inside and x = 151 is outside.
     */
    fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        return event.x < left || event.x > right || event.y < top || event.y > bottom
    }

    override fun createPresenter(): IMPresenter {
        return IMPresenter(this)
    }

    /**
     * Sends new or retried messages: it shows the message at once and then sets its final status
     * from the SDK callback and the server result in callbackExtension.
     */
    fun sendMessage(message: IMMessage, resend: Boolean) {
        if (priceInfo != null && priceInfo!!.data != null
            && priceInfo!!.data!!.pm != null && !priceInfo!!.data!!.pm!!.allowed
        ) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
            dialog = TipDialog(
                context,
                -1,
                if (priceInfo?.data?.pm?.reason != null) priceInfo?.data?.pm?.reason else ResourceUtil.getString(
                    context, R.string.a3y
                )
            )
            dialog!!.show()
            return
        }
        // Clearing the old server result matters on resend; otherwise the success callback would
        // read the previous attempt's failure and mark the message failed again.
        if (message is IMMessageImpl) {
            message.callbackExtension = ""
        }
        // Push payload for the recipient's notification: channel, sound and notify effect entries,
        // with PushHelper.send given the payload and the sender's avatar.
        val pushPayload = HashMap<String, Any?>(5)
        pushPayload["channel_id"] = "high_system"

        val miPushLocalExtra: Map<String, String> = Collections.singletonMap("sound", "im_message.wav")
        pushPayload["apsField"] = miPushLocalExtra

        // 将头像路径添加到推送负载中
        PushHelper.send(pushPayload, MyApplication.currentUser.avatar)

        val localExtra = Collections.singletonMap("notify_effect", 1)
        pushPayload["extra"] = localExtra
        message.pushPayload = pushPayload
        // The row is added before the SDK replies, so every callback below must look the message
        // up again, since its index may have shifted.
        adapter.addData(message)
        scrollToBottom()
        message.env = "sweetp2p"
        val msgService = NIMClient.getService(MsgService::class.java)
        // The callback runs after the SDK request ends; status and redraw happen here and not in
        // statusObserver.
        msgService.sendMessage(message, resend).setCallback(object : RequestCallback {
            override fun onSuccess(param: Void?) {
                // indexOf returns -1 when the row is gone, for example after the history was
                // cleared.
                val position = adapter.data.indexOf(message)
                AppLogger.info("发送成功" + message.content)
                // 检查一下返回值有没有问题
                if (resend) {
                    // 重新发送成功
                    if (StringUtils.isEmpty(message.callbackExtension)) {
                        // Same rule on both paths: an empty extension or code 200 means success,
                        // and any other code or unparsable JSON means fail, so {"code":500} marks
                        // the message failed.
                        message.status = MsgStatusEnum.success
                    } else {
                        try {
                            val bean = JsonUtils.fromJson(message.callbackExtension, BaseBean::class.java)
                            if (bean.code == 200) {
                                message.status = MsgStatusEnum.success
                            } else {
                                message.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            message.status = MsgStatusEnum.fail
                        }
                    }
                    // On resend the row is removed and re-added so the retried message sits at the
                    // bottom; a message no longer in the list (history cleared) is not shown again.
                    if (position >= 0) {
                        adapter.remove(position)
                        adapter.addData(message)
                        scrollToBottom()
                    }
                } else {
                    // 第一次发
                    if (StringUtils.isEmpty(message.callbackExtension)) {
                        message.status = MsgStatusEnum.success
                    } else {
                        try {
                            val bean = JsonUtils.fromJson(message.callbackExtension, BaseBean::class.java)
                            if (bean.code == 200) {
                                message.status = MsgStatusEnum.success
                            } else {
                                message.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            message.status = MsgStatusEnum.fail
                        }
                    }
                    // On a first send the row stays where it is and only redraws with its new
                    // status.
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }

            // Failures mark the message failed only if it is still listed, so a cleared list is
            // not touched.
            override fun onFailed(code: Int) {
                AppLogger.info("发送失败" + message.content + code)
                val position = adapter.data.indexOf(message)
                if (position >= 0) {
                    adapter.data[position].status = MsgStatusEnum.fail
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }

            override fun onException(exception: Throwable) {
                AppLogger.info("发送失败" + message.content + JsonUtils.errorOf(exception))
                val position = adapter.data.indexOf(message)
                if (position >= 0) {
                    adapter.data[position].status = MsgStatusEnum.fail
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }
        })
    }

    /**
     * The record overlay vImRecordBg is shown in onRecordStart and hidden on cancel or finish.
     */
    override fun onRecordCancel() {
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    fun getAccount(): String {
        return account
    }

    /**
     * The Float duration is truncated to a Long for the audio message, so 3500.7 becomes 3500.
     */
    override fun onRecordFinished(audioFile: File, duration: Float) {
        val message: IMMessage =
            MessageBuilder.createAudioMessage(account, sessionType, audioFile, duration.toLong())
        sendMessage(message, false)
        viewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun onRecordStart() {
        viewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    /**
     * The same response is parsed as a profile and, when type is non-blank, as an album; for
     * example 7 album images are cut to the first 4.
     */
    override fun setOtherUser(response: String, type: String?, isShowGreet: Boolean) {
        otherUser = JsonUtils.fromJson(response, OtherUserBean::class.java)
        if (!type.isNullOrBlank()) {
            album = JsonUtils.fromJson(response, AlbumBean::class.java)
            val images = album?.data?.images
            if (images != null && images.size > 4) {
                album?.data?.images = ArrayList(images.subList(0, 4))
            }
        }
        // The adapter's online flag is true only when the user exists and active is 1.
        adapter.setOnline(otherUser?.data?.user != null && otherUser?.data?.user?.active == 1)
        viewBinding.tvTitle.text = otherUser?.data?.user?.nickname
        if (isShowGreet) {
            addIntroMessage(otherUser!!)
        }
        val user = otherUser?.data?.user
        if (user != null) {
            // In-call takes priority over active, so a user with inCall 1 and active 1 gets the
            // in-call text and background; with no user, the status bar is hidden.
            if (user.inCall == 1) {
                viewBinding.tvCallStatus.setText(R.string.a66)
                viewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.ud)
                viewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
            } else if (user.active == 1) {
                viewBinding.tvCallStatus.setText(R.string.a68)
                viewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.tt)
                viewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
            } else {
                viewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
                viewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.u1)
                viewBinding.tvCallStatus.setText(R.string.a67)
            }

            ImageLoader.load(this, user.avatar, viewBinding.ivAvatar, R.mipmap.av)
        } else {
            viewBinding.llPersonOnLineStatus.visibility = View.GONE
        }
    }

    /**
     * This does nothing if the first row is already a type -2 card. Otherwise the card is inserted
     * at index 0 as an incoming message from the other user. The list is edited directly, so a
     * full notify is needed.
     */
    fun addIntroMessage(otherUser: OtherUserBean) {
        if (adapter.data.size > 0 && adapter.data.firstOrNull()?.attachment is GiftAttachment
            && (adapter.data.firstOrNull()?.attachment as GiftAttachment).type == -2
        ) {
            return
        }
        val giftAttachment = GiftAttachment()
        giftAttachment.data = GiftAttachment.Data()
        giftAttachment.data.user = otherUser.data?.user
        if (album != null) {
            giftAttachment.data.albumBean = album
        }
        giftAttachment.type = -2
        val message =
            MessageBuilder.createCustomMessage(account, sessionType, giftAttachment)
        // A null user leaves fromAccount null; the card is only inserted into the list and never
        // passed to the SDK.
        message.fromAccount = if (otherUser.data?.user == null) null else otherUser.data!!.user!!.imUsername
        message.direct = MsgDirectionEnum.In
        adapter.data.add(0, message)
        adapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Returns true only when account contains the substring "eve"; sending text, media and gifts
     * and opening the details screen are all gated on it.
     */
    fun isValidSession(): Boolean {
        return account.contains("eve")
    }

    /**
     * Same three observers for register true or false; called with true in initView and with false
     * in onDestroy.
     */
    fun observeMessages(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(revokeObserver, register)
    }

    /**
     * Scans forward from i and plays the first incoming voice message found; it skips non-audio
     * and outgoing rows, stops at a read incoming clip, and ends past the last row. For example,
     * from 5 with 5 text, 6 outgoing audio and 7 unread incoming audio, it plays 7.
     */
    fun playNextAudioFrom(i: Int) {
        if (i < 0 || i >= adapter.data.size) {
            return
        }
        val message = adapter.data[i] as IMMessage?
        if (message == null || message.attachment == null || message.attachment !is AudioAttachment) {
            playNextAudioFrom(i + 1)
            return
        }
        // Outgoing clips never autoplay.
        if (message.direct == MsgDirectionEnum.Out) {
            playNextAudioFrom(i + 1)
            return
        }
        // A clip that has already been heard ends the chain instead of being skipped.
        if (message.status == MsgStatusEnum.read) {
            return
        }
        playAudioAt(i)
    }

    /**
     * i is a data index; plays the clip if it is stored locally, otherwise starts a download, and
     * shows a toast for non-audio rows.
     */
    fun playAudioAt(i: Int) {
        val message = adapter.getItem(i)
        if (message != null && message.attachment != null && message.attachment is AudioAttachment) {
            val audioAttachment = message.attachment as AudioAttachment
            if (StringUtils.isNotEmpty(audioAttachment.path)) {
                if (message.status != MsgStatusEnum.read) {
                    message.status = MsgStatusEnum.read
                    val imService = NIMClient.getService(MsgService::class.java)
                    imService.updateIMMessageStatus(message)
                    // Marking read is saved through the SDK and hides the row's unread dot, found
                    // at the header-adjusted row.
                    val ivRedPoint = adapter.getViewByPosition(
                        viewBinding.rvIM,
                        i + adapter.headerLayoutCount, R.id.aqd
                    )
                    if (ivRedPoint != null) {
                        ivRedPoint.visibility = View.GONE
                    }
                }
                val view: View? = if (message.direct == MsgDirectionEnum.In) {
                    adapter.getViewByPosition(viewBinding.rvIM, i, R.id.tt)
                } else {
                    adapter.getViewByPosition(viewBinding.rvIM, i, R.id.tw)
                }
                // Direction is taken from which container view was found, which picks the matching
                // set of child views; if neither is found, playAudio gets nulls and plays without
                // any on-screen feedback.
                val outgoing = view != null && view.id == R.id.tw
                playAudio(
                    audioAttachment, i,
                    view?.findViewById<View>(if (outgoing) R.id.q7 else R.id.q1) as ImageView?,
                    view?.findViewById<View>(if (outgoing) R.id.q6 else R.id.q0) as SVGAImageView?,
                    view?.findViewById<View>(if (outgoing) R.id.a84 else R.id.a80) as TextView?
                )
            } else {
                val item: IMMessage = adapter.data[i]
                downloadAttachment(item)
            }
        } else {
            ToastUtil.show(context, R.string.a42)
        }
    }

    /**
     * peekDecorView can be null before the window has a decor, in which case nothing is hidden.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Returning false for empty text lets the default editor action run; once there is text it
     * returns true even when isValidSession is false, in which case the text stays in the field.
     */
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        val messageStr = textView!!.text.toString()
        if (StringUtils.isEmpty(messageStr)) {
            return false
        }
        if (isValidSession()) {
            val message =
                MessageBuilder.createTextMessage(account, sessionType, textView.text.toString())
            viewBinding.editIMSend.setText("")
            sendMessage(message, false)
        }
        return true
    }

    /**
     * Keeps at most two chat screens when more than three activities are open: the oldest and the
     * newest IMActivity stay and all between them finish. For example chats A, B, C, D finish B
     * and C. Any exception here is ignored.
     */
    override fun initView(savedInstanceState: Bundle?) {
        try {
            val activities = ActivityUtils.getActivityList()
            if (activities.size > 3) {
                val chatActivities = ArrayList<Activity>()
                for (activity in activities) {
                    if (activity is IMActivity) {
                        chatActivities.add(activity)
                    }
                }

                // 只保留最早与最新的聊天页，关闭中间的
                if (chatActivities.size > 2) {
                    for (i in 1 until chatActivities.size - 1) {
                        chatActivities[i].finish()
                    }
                }
            }
        } catch (e: Exception) {
            //不处理
        }
        // Links the input field, bottom panel, voice switch, gift panel (321 dp high) and gift
        // button so that KeyboardAdjuster can swap the keyboard and panels.
        keyboardAdjuster = KeyboardAdjuster.attach(this)
        keyboardAdjuster!!
            .addEditText(viewBinding.editIMSend)
            .addBottomLayout(viewBinding.rlIMBottomLayout)
            .addSendLayout(viewBinding.llIMSend)
            .addVoiceSwitch(viewBinding.btnImVoiceSwitch)
            .addVoiceButton(viewBinding.rbtnImVoice)
            .addGiftPanel(viewBinding.llGiftLayout.root, SizeUtils.dp2px(321f))
            .addGiftButton(viewBinding.btnIMGift)
        val layoutManager = LinearLayoutManager(context)
        viewBinding.rvIM.layoutManager = layoutManager
        viewBinding.rvIM.adapter = adapter
        // Binding the RecyclerView lets the adapter resolve getViewByPosition(position, id) calls
        // without a RecyclerView argument, as used by the translate button.
        adapter.bindToRecyclerView(viewBinding.rvIM)
        // Only pull-down refresh is used, to load older history; it is switched off again in
        // setMessages once history ends.
        viewBinding.srlIM.setEnableLoadMore(false)
        (viewBinding.rvIM.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Each pull loads the page before the current oldest real message.
        viewBinding.srlIM.setOnRefreshListener {
            presenter.queryMessages(getLatestMessage(), queryDirection, pageSize, true)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val i = position - adapter.headerLayoutCount
            // position includes header rows, and i is the data index; taps past the data are
            // ignored.
            if (i >= adapter.data.size) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // Both ids open the other user's profile using the numeric id taken from account.
                R.id.gs, R.id.a0_ -> {
                    AppNavigator.openUserProfile(this, AccountUtil.getOnlyNumberToString(account))
                }

                R.id.btnCall -> {
                    if (otherUser != null && otherUser!!.data != null && otherUser!!.data!!.user != null) {
                        VideoCallActivity.start(this, otherUser!!.data!!.user!!.id, otherUser!!.data!!.user, VideoCallActivity.TYPE_VIDEO)
                    }
                }

                // VIP users get a toast; others get the recharge dialog.
                R.id.ec -> {
                    if (MyApplication.currentUser.isVip) {
                        ToastUtils.showShort(R.string.a9v)
                    } else {
                        RechargeDialogHelper.show(
                            this,
                            supportFragmentManager,
                            1,
                            "MapsAllow"
                        )
                    }
                }

                R.id.tt, R.id.tw -> {
                    playAudioAt(i)
                }

                // When priceInfo forbids video calls, a no-gold code opens the recharge dialog and
                // any other code shows the reason; otherwise, and when priceInfo is null, the call
                // starts.
                R.id.to, R.id.tp -> {
                    if (otherUser == null) {
                        return@setOnItemChildClickListener
                    }
                    if (priceInfo != null) {
                        var notAllow = false
                        if (priceInfo?.data?.videoCall != null && !priceInfo!!.data!!.videoCall!!.allowed) {
                            notAllow = true
                        }
                        if (notAllow) {
                            if (BaseBean.isNoGold(priceInfo?.data?.videoCall?.code ?: 0)) {
                                if (MyApplication.currentUser.vipLevel > 0) {
                                    RechargeDialogHelper.show(
                                        this,
                                        supportFragmentManager,
                                        1,
                                        "from=im&toUserId=" + otherUser!!.data!!.user!!.id + "&position=videoCallButton"
                                    )
                                } else {
                                    RechargeDialogHelper.show(
                                        this,
                                        supportFragmentManager,
                                        1,
                                        "from=im&toUserId=" + otherUser!!.data!!.user!!.id + "&position=videoCallButton"
                                    )
                                }
                                return@setOnItemChildClickListener
                            } else {
                                if (dialog != null) dialog!!.dismiss()
                                dialog = TipDialog(
                                    context,
                                    -1,
                                    priceInfo?.data?.videoCall?.reason
                                )
                                dialog!!.show()
                                return@setOnItemChildClickListener
                            }
                        }
                    }
                    if (otherUser!!.data != null && otherUser!!.data!!.user != null) {
                        VideoCallActivity.start(
                            activity,
                            otherUser?.data?.user?.id ?: 0L,
                            otherUser!!.data!!.user,
                            VideoCallActivity.TYPE_VIDEO
                        )
                    }
                }

                // Gathers every image message in list order, using the local path when present and
                // the remote url otherwise, and opens the preview at the tapped image.
                R.id.px, R.id.q3 -> {
                    val images = ArrayList<ImagesBean>()
                    val data: List<IMMessage> = adapter.data
                    for (imMessage in data) {
                        if (imMessage.msgType == MsgTypeEnum.image) {
                            val item = ImagesBean()
                            item.id = imMessage.time.toInt()
                            val attachment = imMessage.attachment as ImageAttachment
                            if (StringUtils.isNotEmpty(attachment.path)) {
                                item.image = attachment.path
                            } else {
                                item.image = attachment.url
                            }
                            images.add(item)
                        }
                    }
                    // The tapped image is found by comparing time.toInt() values; the first equal
                    // entry wins, and with no match the preview opens at index 0.
                    val tappedTime: Int = adapter.data[i].time.toInt()
                    var selectedIndex = 0
                    for (m in images.indices) {
                        if (images[m].id == tappedTime) {
                            selectedIndex = m
                            break
                        }
                    }
                    val list = ArrayList<LocalMedia>()
                    for (image in images) {
                        val local = LocalMedia()
                        local.path = image.image
                        list.add(local)
                    }
                    MediaPreviewHelper.preview(this, list, 2, selectedIndex)
                }

                R.id.q8 -> {// 重新发送
                    // A second resend tap within 500 ms of the previous one is dropped.
                    if (System.currentTimeMillis() - lastResendClickTime < 500) {
                        return@setOnItemChildClickListener
                    }
                    lastResendClickTime = System.currentTimeMillis()
                    // sendMessage appends this same message at the end when it sends it, and the
                    // old row at i is then removed. The retried message therefore ends up as the
                    // newest row; a send that is not allowed leaves the failed row in place.
                    val size = adapter.data.size
                    sendMessage(adapter.data[i], true)
                    if (adapter.data.size > size) adapter.remove(i)
                }

                R.id.qa -> {
                    // The icon is swapped and disabled until onTranslateResult answers; a failure
                    // there restores the other icon and enables it again.
                    val viewByPosition = adapter.getViewByPosition(position, R.id.qa)
                    if (viewByPosition != null) {
                        val iv = viewByPosition as ImageView
                        iv.isEnabled = false
                        val tag = iv.tag
                        if (tag == null || tag !is Int || R.mipmap.eo != tag) {
                            iv.setImageResource(R.mipmap.eo)
                            iv.tag = R.mipmap.eo
                        }
                    }
                    // Passes the data index, which onTranslateResult receives back as position.
                    presenter.translateMessage(adapter.data[i].content, i)
                }

                else -> {
                }
            }
        }

        // The loading state is started here; setMessages does not clear it.
        setLoading(true)
        svgaGiftHelper = SvgaGiftPlayer(context, viewBinding.svgaIM)
        // Gifts play only when messageObserver calls playGift.
        svgaGiftHelper!!.setAutoPlay(false)
        // Registered after svgaGiftHelper exists, since messageObserver uses it with !!.
        observeMessages(true)
        viewBinding.editIMSend.setHint(R.string.a3r)
        if (MyApplication.currentUser.isVip) {
            // Only VIP users see the top tip, and only until they close it, which stores false
            // under "show_im_top_tip" in the app's SharedPreferences.
            if (SPUtils.getInstance(AppConfigHolder.spName()).getBoolean("show_im_top_tip", true)) {
                ViewClickHelper.setOnSafeClick(viewBinding.ivTipClose) {
                    SPUtils.getInstance(AppConfigHolder.spName()).put("show_im_top_tip", false)
                    viewBinding.tipView.visibility = View.GONE
                }
                viewBinding.tipView.visibility = View.VISIBLE
            } else {
                viewBinding.tipView.visibility = View.GONE
            }
        }

        // 绑定 ViewModel 到 BaseActivity
        bindViewModel(chatViewModel)

        // 观察充值弹窗结果
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java)
            .observe(this) { result -> RechargeDialogHelper.handleRechargeResult(result, supportFragmentManager) }
    }

    /**
     * Every button here goes to onClick, which dispatches by view id.
     */
    override fun initListener() {
        viewBinding.flTitleBack.setOnClickListener(this)
        viewBinding.editIMSend.setOnEditorActionListener(this)
        viewBinding.flMore.setOnClickListener(this)
        viewBinding.llIMVoice.setOnClickListener(this)
        viewBinding.btnPicture.setOnClickListener(this)
        viewBinding.btnAlbum.setOnClickListener(this)
        viewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        viewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        viewBinding.iBtnSendMessage.setOnClickListener(this)
        // A shrinking list area, for example when the keyboard opens, scrolls to the newest
        // message if there is one.
        viewBinding.srlIM.addOnLayoutChangeListener(View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (bottom < oldBottom) {
                if (adapter.data.size != 0) {
                    scrollToBottom()
                }
            }
        })
        viewBinding.rbtnImVoice.setOnFinishedRecordListener(this)
    }

    /**
     * Scrolls in two passes: first the last row is placed at the top, then, after layout, it is
     * offset so its bottom meets the list bottom. For example, with a list 1600 px high and a last
     * row of 200 px, the offset is 1400.
     */
    fun scrollToBottom() {
        val layoutManager = viewBinding.rvIM.layoutManager as LinearLayoutManager
        val lastIndex = adapter.itemCount - 1
        layoutManager.scrollToPositionWithOffset(lastIndex, 0)
        // The row's height is known only after layout, which is why the second pass is posted.
        viewBinding.rvIM.post {
            val lastView = layoutManager.findViewByPosition(lastIndex)
            if (lastView != null) {
                layoutManager.scrollToPositionWithOffset(
                    lastIndex,
                    viewBinding.rvIM.measuredHeight - lastView.measuredHeight
                )
            }
        }
    }

    /**
     * account must be set before anything else, since getLatestMessage and every presenter call
     * depend on it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // start() refuses a null or empty id, so !! holds for intents built there.
        account = intent.getStringExtra("imUsername")!!
        presenter.queryMessages(getLatestMessage(), queryDirection, pageSize, true)
        presenter.loadOtherUser(AccountUtil.getOnlyNumberToString(account), false)
        presenter.loadAlbum(AccountUtil.getOnlyNumberToString(account), false)
        // Looks for an IMActivity in ActivityStack with the same account, finishes that entry and
        // returns, so this screen then skips the call-button animation; the requests above were
        // already sent.
        if (ActivityStack.hasActivity(IMActivity::class.java)) {
            val activities =
                ActivityStack.getActivities()
            for ((key, value) in activities) {
                if (key == IMActivity::class.java) {
                    if ((value as IMActivity).getAccount() == account) {
                        ActivityStack.finishActivity(value)
                        return
                    }
                }
            }
        }

        // The call button's animation is decoded from assets and starts when decoding completes;
        // onResume and onPause restart and stop it.
        val parser = SVGAParser(this)
        parser.decodeFromAssets("im_call.svga", object : SVGAParser.ParseCompletion {
            override fun onError() {}
            override fun onComplete(videoItem: SVGAVideoEntity) {
                viewBinding.llIMVoice.setImageDrawable(
                    SVGADrawable(videoItem)
                )
                viewBinding.llIMVoice.startAnimation()
            }
        })
    }

    /**
     * Each picked file becomes its own image message, in list order.
     */
    fun sendMedia(list: List<LocalMedia>) {
        for (i in list.indices) {
            val media = list[i]
            // The compressed file is used when the picker produced one.
            val file: File = if (media.isCompressed) {
                File(media.compressPath)
            } else {
                File(media.realPath)
            }
            val message = MessageBuilder.createImageMessage(
                account,
                sessionType,
                file,
                file.name
            )
            sendMessage(message, false)
        }
    }

    /**
     * Dispatches the clicks registered in initListener by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.m9 -> {
                finish()
            }

            R.id.na -> {
                val msgText = viewBinding.editIMSend.text.toString()
                if (StringUtils.isNotEmpty(msgText) && isValidSession()) {
                    val textMsg =
                        MessageBuilder.createTextMessage(account, sessionType, msgText)
                    viewBinding.editIMSend.setText("")
                    sendMessage(textMsg, false)
                }
            }

            // With the profile loaded it opens the details screen for a result; otherwise it
            // requests the profile again, and a second tap is needed.
            R.id.m8 -> {
                if (!account.contains("eve")) {
                    return
                }
                if (otherUser != null) {
                    val intent = Intent(activity, ImDetailsActivity::class.java)
                    intent.putExtra("otherUserBean", otherUser?.data?.user)
                    startActivityForResult(intent, requestCodeDetails)
                } else {
                    presenter.loadOtherUser(AccountUtil.getOnlyNumberToString(account), false)
                }
            }

            R.id.tq -> if (otherUser != null) {
                if (otherUser!!.data != null && otherUser!!.data!!.user != null) {
                    VideoCallActivity.start(
                        activity,
                        otherUser?.data?.user?.id ?: 0L,
                        otherUser!!.data!!.user,
                        VideoCallActivity.TYPE_VIDEO
                    )
                }
            }

            // Opens the camera for one photo with compression and sends the result through
            // sendMedia.
            R.id.es -> {
                if (!isValidSession()) {
                    return
                }
                val config = PictureSelector.create(this).openCamera(
                    SelectMimeType.ofImage()
                )
                config.setCompressEngine(MediaPreviewHelper.defaultCompressEngine())
                    .setLanguage(2)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(list: ArrayList<LocalMedia>?) {
                            if (list != null) {
                                sendMedia(list)
                            }
                        }

                        override fun onCancel() {}
                    })
            }

            // Opens the recharge dialog only after the profile has loaded, since it reads the user
            // id.
            R.id.te -> {
                if (otherUser != null) {
                    RechargeDialogHelper.show(
                        this, supportFragmentManager,
                        "from=im&toUserId=" + otherUser!!.data!!.user!!.id + "&position=giftDialog"
                    )
                }
            }

            // A selectGiftId of -1 means nothing is selected; the quantity defaults to 1 and
            // becomes 11, 33 or 77 from the checked option.
            R.id.ex -> {
                if (!isValidSession()) {
                    return
                }
                if (viewBinding.llGiftLayout.gvIM.selectGiftId != -1) {
                    var num = 1
                    if (!viewBinding.llGiftLayout.rbtnGift1.isChecked) {
                        if (viewBinding.llGiftLayout.rbtnGift11.isChecked) {
                            num = 11
                        } else if (viewBinding.llGiftLayout.rbtnGift33.isChecked) {
                            num = 33
                        } else if (viewBinding.llGiftLayout.rbtnGift77.isChecked) {
                            num = 77
                        }
                    }
                    presenter.sendGift(
                        activity, AccountUtil.getOnlyNumberToString(account),
                        viewBinding.llGiftLayout.gvIM.selectGiftId, num
                    )
                } else {
                    ToastUtil.show(context, R.string.a78)
                }
            }

            // Picks up to 9 images, compressed with a value of 500, and sends each through
            // sendMedia.
            R.id.btn_album -> {
                if (!isValidSession()) {
                    return
                }
                MediaPreviewHelper.openGallery(this, 9, false, 2)
                    .setCompressEngine(MediaPreviewHelper.compressEngine(500))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            sendMedia(result)
                        }

                        override fun onCancel() {}
                    })
            }
        }
    }

    /**
     * A clear result empties the list, and a refresh result reloads the album; other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeDetails) {
            if (resultCode == resultCodeClear) {
                adapter.setNewData(null)
            } else if (resultCode == resultCodeRefresh) {
                presenter.loadAlbum(AccountUtil.getOnlyNumberToString(account), false)
            }
        }
    }

    override fun onWalletLoaded(response: String) {
        val myWalletBean = JsonUtils.fromJson(response, MyWalletBean::class.java)
        viewBinding.llGiftLayout.tvYueXiaBalance.text = myWalletBean.data?.wallet?.gold.toString()
    }

    /**
     * Caches the raw response so that loadGiftList can fill the grid from it on later
     * "get_gift_list" events.
     */
    override fun onGiftListLoaded(response: String) {
        if (keyboardAdjuster != null) {
            keyboardAdjuster!!.isLoaded = true
        }
        GiftCache.putString(GiftCacheHolder.getInstance().cache, response)
        viewBinding.llGiftLayout.gvIM.setGiftList(
            false,
            false,
            JsonUtils.fromJson(response, GiftListBean::class.java).data?.list
        )
    }

    /**
     * Shows the balance returned with the gift response and asks MyFragment to refresh.
     */
    override fun onGiftSent(response: String, giftId: Int) {
        ToastUtil.show(context, R.string.a7d)
        val bean = JsonUtils.fromJson(response, GiftSendBackBean::class.java)
        viewBinding.llGiftLayout.tvYueXiaBalance.text = bean.data?.gold.toString()
        MyFragment.refresh(true)
    }

    override fun onCustomResult(success: Boolean, response: String, isTranslate: Boolean) {

    }

    /**
     * position is the data index sent by the translate tap, so rows are redrawn at position +
     * headerLayoutCount.
     */
    override fun onTranslateResult(success: Boolean, response: String, position: Int) {
        if (success) {
            val bean = JsonUtils.fromJson(response, TranslateBean::class.java)
            val translate = bean?.data?.text
            // The row may be gone, for example after the history was cleared from the details
            // screen while the translation ran.
            if (StringUtils.isNotEmpty(translate) && position < adapter.data.size) {
                // A missing localExtension map is created so the translation can be stored.
                var localExtension = (adapter.data[position] as IMMessage?)?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap()
                }
                // The key includes the current language, so translations into different languages
                // are kept apart; updateIMMessage saves the map with the message.
                localExtension["TRANSLATE" + MyApplication.settings().language] = bean.data?.text
                val item = adapter.data[position] as IMMessage?
                item?.localExtension = localExtension
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                scrollToBottom()
                val msgService = NIMClient.getService(MsgService::class.java)
                msgService.updateIMMessage(adapter.data[position])
            }
        } else {
            // On failure the translate icon is enabled again and set to its other image, with the
            // tag guarding against a repeated set.
            val viewByPosition = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.qa)
            if (viewByPosition != null) {
                val iv = viewByPosition as ImageView
                iv.isEnabled = true
                val imageId = R.mipmap.en
                val tag = iv.tag
                if (tag == null || tag !is Int || imageId != tag) {
                    iv.setImageResource(imageId)
                    iv.tag = imageId
                }
            }
        }
    }

    /**
     * Receives history pages for both the first load and pull-to-refresh.
     */
    override fun setMessages(messages: List<IMMessage>) {
        viewBinding.srlIM.finishRefresh()
        // An empty page means there is no older history, so refresh is switched off.
        if (messages.size == 0) {
            viewBinding.srlIM.setEnableRefresh(false)
        } else {
            // The first page replaces the list, scrolls to the bottom and sends a read receipt.
            if (adapter.data.size == 0) {
                adapter.setList(messages)
                if (adapter.data.size > 0) {
                    scrollToBottom()
                    NIMClient.getService(MsgService::class.java)
                        .sendMessageReceipt(
                            account,
                            adapter.data[adapter.data.size + adapter.headerLayoutCount - 1]
                        )
                }
            } else {
                // Later, older pages are put in front of the existing rows.
                adapter.addData(0, messages)
            }
            // Refresh stays on only after a full page; for example 50 keeps it on and 30 turns it
            // off.
            viewBinding.srlIM.setEnableRefresh(messages.size >= pageSize)
        }
        // A short page means the start of the conversation, where the intro card goes; if the
        // profile is missing, it is requested with true as the second argument.
        if (messages.size < pageSize) {
            if (otherUser != null) {
                addIntroMessage(otherUser!!)
            } else {
                presenter.loadOtherUser(AccountUtil.getOnlyNumberToString(account), true)
            }
        }
    }

    /**
     * Marks this chat as open for ImWebsocketEventHandler, listens for receipts, and sends a
     * receipt for the newest message.
     */
    override fun onResume() {
        super.onResume()
        viewBinding.llIMVoice.startAnimation()
        isStopped = false
        // onStop resets this to MSG_CHATTING_ACCOUNT_NONE.
        ImWebsocketEventHandler.setChattingAccount(account, sessionType)
        val messageService = NIMClient.getService(MsgServiceObserve::class.java)
        messageService.observeMessageReceipt(receiptObserver, true)
        if (adapter.data.size != 0) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                account,
                adapter.data[adapter.data.size - 1]
            )
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.llIMVoice.stopAnimation(false)
    }

    /**
     * Handles app events by code string; unknown codes are ignored.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.code) {
            "get_im_wallet" -> presenter.loadWallet()

            "get_gift_list" -> {
                loadGiftList()
                presenter.loadPriceInfo()
                presenter.loadWallet()
            }

            "update_wallet" -> viewBinding.llGiftLayout.tvYueXiaBalance.text =
                (event.data as MyWalletBean).data?.wallet?.gold.toString()

            "ws/im/intimacy" -> {
                // Only events whose from or to id equals this chat's numeric id apply; a
                // non-numeric id would make toInt throw.
                val bean = JsonUtils.fromJson(event.data as String, IntimacyUpdateBean::class.java)
                if (bean.data != null
                    && (bean.data!!.fromUserId == AccountUtil.getOnlyNumberToString(account).toInt()
                            || bean.data!!.toUserId == AccountUtil.getOnlyNumberToString(
                        account
                    ).toInt())
                ) {
                    if (intimacyBean != null) {
                        // The album is reloaded only when intimacy rises from below 1.0 to at
                        // least 1.0: 0.6 to 1.2 reloads it, 1.2 to 1.5 does not.
                        if (intimacyBean?.data?.intimacy ?: 0.0 < 1.0) {
                            if (bean.data!!.value >= 1.0) {
                                presenter.loadAlbum(AccountUtil.getOnlyNumberToString(account), false)
                            }
                        }
                        if (intimacyBean?.data != null) {
                            intimacyBean!!.data!!.intimacy = bean.data!!.value
                        }
                    }
                }
            }

            "ws/diamond/income" -> {
                // Income is shown only when the event's data.type is "im".
                val eventData = event.data as String
                val json = JSONObject(eventData)
                val data = json.getJSONObject("data")
                if (data.getString("type") == "im") {
                    WalletHelper.showIncome(context, data.getDouble("amount"))
                }
            }
        }
    }

    /**
     * Stops everything the activity started; observers are removed before the gift player is
     * released.
     */
    override fun onDestroy() {
        if (dialog != null) dialog!!.dismiss()
        observeMessages(false)
        if (animator != null) animator!!.cancel()
        // Without a gift player, the SVGA view is stopped and cleared directly.
        if (svgaGiftHelper != null) {
            svgaGiftHelper!!.release()
        } else {
            //释放资源用的
            viewBinding.svgaIM.stopAnimation(true)
            viewBinding.svgaIM.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * viewBinding is assigned only here, and every other method reads it.
     */
    override fun createContentView(): View {
        viewBinding = ImChatBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Stops read receipts, resets the open-chat mark and stops any playing clip when the screen
     * leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        isStopped = true
        ImWebsocketEventHandler.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType)
        val messageService = NIMClient.getService(MsgServiceObserve::class.java)
        messageService.observeMessageReceipt(receiptObserver, false)
        if (audioPlayer != null && audioPlayer!!.isPlaying) {
            audioPlayer!!.stop()
        }
    }

    /**
     * keyboardEnable(true) lets ImmersionBar resize the layout for the keyboard.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(activity)
            .fitsSystemWindows(true)
            .fullScreen(false)
            .statusBarColor(android.R.color.white)
            .navigationBarColor(R.color.x0)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    companion object {

        /**
         * Does nothing for a null or empty id; otherwise passes it as "imUsername", which initData
         * reads.
         */
        fun start(context: Context, imUnique: String?) {
            if (imUnique == null || imUnique.isEmpty()) {
                return
            }
            val intent = Intent(context, IMActivity::class.java)
            intent.putExtra("imUsername", imUnique)
            context.startActivity(intent)
        }
    }
}
