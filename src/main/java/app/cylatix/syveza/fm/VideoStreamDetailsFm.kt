/*
 * Runs the viewer screen of one live video stream: it plays the streamer's pull URL in an
 * ExoPlayer, lists chat messages, shows sent-gift banners and SVGA gift animations, and lets the
 * viewer follow, call, chat or send gifts. The streamer entity comes from the fragment arguments
 * or saved state, and view-model results (watch result and message type 104) overwrite its URL and
 * room ids before setupPlayer rebuilds the player. Incoming gift messages pass through
 * handleGiftMessage, which either shows a banner at once or queues it; a 3-second timer and the
 * banner's exit animation then call showNextGift to drain the queue. Each onResume enters the room
 * and refreshes the wallet, and each onPause leaves it, empties chat and the gift queue and
 * releases the player.
 */
package app.cylatix.syveza.fm

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.dialog.MessageDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.mvvm.vm.VideoStreamDetailsVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import adapter.BaseBindingAdapter
import base.BaseBindingFragment
import app.ui.binding.ContentTextBinding
import chat.VideoStreamMessageAdapter
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VideoStreamBlockBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.GiftSendDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.GiftItemBinding
import app.ui.binding.GiftPriceItemBinding
import app.ui.binding.VideoStreamDetailsBinding
import gift.GiftAdapter2
import com.bumptech.glide.Glide
import image.ImageLoader
import helper.RxSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import helper.SvgaGiftPlayer
import decoration.ItemSpacingBuilder
import click.ViewClickHelper
import util.BaseObserver
import utils.JsonUtils
import utils.ResourceUtil
import utils.StringUtils
import utils.ToastUtil

class VideoStreamDetailsFm : BaseBindingFragment<VideoStreamDetailsBinding>(), View.OnClickListener {

    private lateinit var messageAdapter: VideoStreamMessageAdapter
    /**
     * Streamer shown on this screen; set in initViews from the "key_data" argument, replaced in
     * onViewStateRestored, and mutated in place when room info arrives.
     */
    private var liveStreamUser: LiveStreamUserEntity? = null
    private var player: ExoPlayer? = null

    private val commonVm by activityViewModels<CommonVM>()
    private val liveStreamVm by activityViewModels<LiveStreamVM>()
    private val vm by viewModels<VideoStreamDetailsVM>()

    /**
     * Created lazily on the first gift-button click and then reused, so it keeps the gift list and
     * gold it was built with apart from later setGold calls.
     */
    private var giftSendDialog: GiftSendDialog? = null
    /**
     * Rebuilt from each giftListResult emission; together with walletBean it must be non-null
     * before the gift dialog can open.
     */
    private var giftListBean: GiftListBean? = null
    private var walletBean: MyWalletBean.DataBean? = null
    /**
     * Gift banners waiting for the single banner slot; handleGiftMessage appends and showNextGift
     * takes from the front, so banners appear in arrival order.
     */
    private val svgaQueue: MutableList<GiftAttachment> = mutableListOf()
    private var svgaPlayer: SvgaGiftPlayer? = null
    /**
     * Horizontal row of recommended gifts; a tap sends one unit of the tapped gift.
     */
    private val adapter = GiftAdapter2()

    override fun initObservers(view: View) {
        super.initObservers(view)
        baseUi()?.observeViewModels(vm)

        //观察主播违规
        LiveDataBus.with("ws/live/blockUser", String::class.java).observe(viewLifecycleOwner) {
            // Blocks are matched against the current streamer's id, so notices about other users
            // are ignored; an unparsable payload or one without data does nothing.
            val block: VideoStreamBlockBean? =JsonUtils.fromJson(it, VideoStreamBlockBean::class.java)
            if (block!=null){
                val data = block.data?:return@observe
                if (liveStreamUser?.id == data.fromUserId){
                    val dialog = MessageDialog.Builder()
                        .title(getString(R.string.a7u))
                        .message(data.message)
                        .positive(getString(R.string.x)) {
                            requireActivity().finish()
                        }
                        .build()
                    dialog.show(childFragmentManager)
                }
            }
        }

        // Cases are checked in order: a reach-limit result wins even if its code is 402, then 402
        // closes the screen on confirm, then any other failure only shows a message; a plain
        // success shows nothing.
        vm.enterResult.observe(viewLifecycleOwner) { result ->
            when {
                result.isReachLimit -> {
                    val dialog = CommonDialog.Builder()
                        .title(getString(R.string.a8o))
                        .content(result.msg ?: "")
                        .negative(getString(R.string.a1s)) {
                        }
                        .positive(getString(R.string.f)) {
                            requireActivity().finish()
                        }
                        .build()
                    dialog.show(childFragmentManager)
                }

                result.code == 402 -> {
                    val dialog = MessageDialog.Builder()
                        .title(getString(R.string.a7u))
                        .message(result.msg ?: "")
                        .positive(getString(R.string.x)) {
                            requireActivity().finish()
                        }
                        .build()
                    dialog.show(childFragmentManager)
                }

                !result.isSuccess -> {
                    val dialog = MessageDialog.Builder()
                        .title(getString(R.string.a7u))
                        .message(result.msg ?: "")
                        .positive(
                            getString(R.string.x)
                        ) {
                        }
                        .build()
                    dialog.show(childFragmentManager)
                }
            }
        }

        vm.inputClearEvent.observe(viewLifecycleOwner) { cleared ->
            if (cleared) {
                binding.inputView.clearInput()
            }
        }

        // Code 4003 opens the recharge dialog; the last argument is a query-like string naming the
        // sending activity, e.g. "from=sendGift&position=VideoCallActivity&" if that were the
        // host.
        commonVm.sendGiftResult.observe(viewLifecycleOwner) { result ->
            if (result.code == 4003) {
                // 余额不足
                RechargeDialogHelper.show(
                    requireContext(),
                    childFragmentManager,
                    1,
                    "from=sendGift&position=${
                        requireActivity().javaClass.simpleName
                    }&"
                )
            } else if (result.isSuccess) {
                ToastUtil.show(context, R.string.a7d)
                // Gold changes after a gift, so the wallet is reloaded; walletResult then pushes
                // the new gold into an open gift dialog.
                vm.refreshWallet()
            }
        }
        liveStreamVm.keyboardHeight.observe(viewLifecycleOwner) { height ->
            binding.inputView.setKeyboardHeight(height)
        }

        // The toast is shown for success and failure alike; only success hides the follow button
        // and removes the first type-5 chat row, the same type whose click also triggers a follow.
        vm.followResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                binding.ivFollow.visibility = View.GONE
                val size = messageAdapter.messages.size
                val indexToRemove = (0 until size).indexOfFirst {
                    messageAdapter.messages[it].type == 5
                }
                if (indexToRemove != -1) {
                    messageAdapter.messages.removeAt(indexToRemove)
                    messageAdapter.notifyItemRemoved(indexToRemove)
                }
            }
            ToastUtil.show(requireContext(), result.msg)
        }
        //礼物列表
        commonVm.giftListResult.observe(viewLifecycleOwner){
            // Wraps the plain list into a GiftListBean so it can be handed to GiftSendDialog; an
            // empty recommended list leaves the row's previous data untouched.
            giftListBean=GiftListBean()
            giftListBean?.data=GiftListBean.DataBean()
            giftListBean?.data?.list=it.list
            if (it.recommendList.isNotEmpty()){
                adapter.setData(it.recommendList)
            }
        }
        //chat
        vm.messageEvents.observe(viewLifecycleOwner) { entity ->
            when (entity.type) {
                //成员进入
                3 -> {
                    binding.memberInView.update(entity)
                }
                //主播离开
                103 -> {
                    binding.anchorLeaveGroup.visibility = View.VISIBLE
                    loadBlurredPortrait()
                }
                //是否有url
                104 -> {
                    // setupPlayer runs even when no room data arrived; with an empty URL it only
                    // hides the cover and loader.
                    val roomBean = entity.watchLiveEntity
                    if (roomBean != null) {
                        liveStreamUser?.apply {
                            url = roomBean.url                                      //拉流地址
                            liveStreamId = roomBean.streamId                        //直播流id
                            liveRoomId = roomBean.roomId                            //直播间id
                            imRoomId = roomBean.imRoomId                            //群id
                            imRoomToken = roomBean.imRoomToken                      //群token
                        }
                        binding.anchorLeaveGroup.visibility = View.GONE             //隐藏不在房间状态
                    }
                    setupPlayer()
                }
                //礼物滚动
                102 -> {
                    // A type-102 event must carry an attachment; a null one throws here.
                    val attachment = entity.attachment!!
                    handleGiftMessage(attachment)
                }
                //普通消息流式更新
                else -> {
                    // The insert notification reaches ScrollObserver, which scrolls the chat to
                    // the new last row.
                    val sizeBefore = messageAdapter.messages.size
                    messageAdapter.messages.add(entity)
                    messageAdapter.notifyItemInserted(sizeBefore)
                }
            }
        }
        //钱包信息
        vm.walletResult.observe(viewLifecycleOwner){
            walletBean = it
            // A null wallet or gold shows as 0 in an already opened dialog.
            giftSendDialog?.setGold(it.wallet?.gold ?: 0L)
        }
        vm.watchLiveResult.observe(viewLifecycleOwner){
            if (it.isSuccess){
                it.data?.let { data ->
                    liveStreamUser?.apply {
                        url = data.url                                                  //拉流地址
                        liveStreamId = data.streamId                                    //直播流id
                        liveRoomId = data.roomId                                        //直播间id
                        imRoomId = data.imRoomId                                        //群id
                        imRoomToken = data.imRoomToken                                  //群token
                    }
                    // liveStatus 0 marks the streamer as away: the player is released and the
                    // blurred portrait shown; setupPlayer below still runs for both outcomes and
                    // rebuilds the player whenever the URL is non-empty.
                    if (data.liveStatus == 0){
                        /*断开*/
                        releasePlayer()
                        binding.anchorLeaveGroup.visibility = View.VISIBLE                            //显示不在房间状态
                        loadBlurredPortrait()
                    }else{
                        binding.anchorLeaveGroup.visibility = View.GONE                            //隐藏不在房间状态
                    }
                }
                setupPlayer()
                // Requires liveStreamUser to be set; a null entity throws at this point.
                vm.checkLiveRoom(liveStreamUser!!)
            }
        }
    }

    /**
     * Ids null, -1 and 0 are treated as "no gift picked" and only show a toast; without a stream
     * id the call returns silently because the server request needs it.
     */
    private fun sendGift(giftId: Int?, quantity: Int) {
        if (giftId == null || giftId == -1 || giftId == 0) {
            ToastUtil.show(context, R.string.a78)
            return
        }
        if (liveStreamUser?.liveStreamId.isNullOrEmpty()) return
        commonVm.sendGift(liveStreamUser!!.liveStreamId.toString(), giftId.toString(), quantity)
    }

    /**
     * 处理接收到的礼物消息
     */
    private fun handleGiftMessage(attachment: GiftAttachment) {
        // 1. 根据动画类型播放对应的 SVGA 动画
        val isNormalGift = attachment.data?.gift?.animateType == 0
        if (!isNormalGift) {
            svgaPlayer?.playGift(attachment.data?.gift?.animateResource)
        }
        // 2. 控制动画队列
        // 如果当前没有动画在播放且计时器为空，立即显示
        if (svgaQueue.size == 0 && giftDisposable?.isDisposed != false) {
            showGift(attachment)
        } else {
            // 如果有动画在播放，加入队列等待
            svgaQueue.add(attachment)
        }
    }


    /**
     * The cover image and loading view stay visible from here until the player reports
     * STATE_READY, so the viewer never sees an empty player surface.
     */
    private fun setupPlayer() {
        if (!liveStreamUser?.url.isNullOrEmpty()) {
            binding.ivCover.visibility = View.VISIBLE
            binding.loadview.visibility = View.VISIBLE

            // A player of an earlier url is released before the new one takes its place.
            releasePlayer()
            // A fresh player is built for every call, so repeated room-info events each restart
            // playback from the current URL.
            player = ExoPlayer.Builder(requireContext()).build()
            player?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    if (playbackState == Player.STATE_READY) {
                        binding.ivCover.visibility = View.GONE
                        binding.loadview.visibility = View.GONE
                    }
                }
            })
            // The non-null assertion relies on the isNullOrEmpty check above.
            player?.setMediaItem(MediaItem.fromUri(liveStreamUser?.url!!))
            binding.playerView.player = player
            // playWhenReady is set before prepare so playback starts as soon as buffering allows,
            // without a further call.
            player?.playWhenReady = true
            player?.prepare()
        } else {
            binding.ivCover.visibility = View.GONE
            binding.loadview.visibility = View.GONE
        }
    }

    /**
     * The view is detached from the player before release so it no longer renders a released
     * instance; any exception from these steps is swallowed and the field may then stay set.
     */
    private fun releasePlayer() {
        try {
            binding.playerView.player = null
            player?.stop()
            player?.release()
            player = null
        } catch (_: Exception) {
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The title bar is pushed down by the status-bar height so it is not drawn under the
        // status bar.
        val params =
            binding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = BarUtils.getStatusBarHeight()

        // API 33 and later use the type-checked getSerializable overload; older versions cast, and
        // a missing or wrong-typed argument yields null.
        liveStreamUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_data", LiveStreamUserEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("key_data") as? LiveStreamUserEntity
        }

        messageAdapter = VideoStreamMessageAdapter()

        val layoutManager = LinearLayoutManager(requireContext())
        // Registered on the adapter so every inserted message scrolls the list; clearing with
        // notifyDataSetChanged does not trigger it.
        val linearObserver = ScrollObserver(layoutManager, this)
        messageAdapter.registerAdapterDataObserver(linearObserver)

        binding.chatMsgRecyclerView.apply {
            this.layoutManager = layoutManager
            adapter = messageAdapter
        }
        binding.chatMsgRecyclerView.addItemDecoration(
            ItemSpacingBuilder().setSpacing(10f)
        )
        messageAdapter.setOnItemClickListener(object :
            VideoStreamMessageAdapter.OnItemClickListener {
            override fun onItemClick(
                binding: ContentTextBinding,
                view: View,
                position: Int,
                data: VideoStreamMessageEntity
            ) {
                // Only the type-5 row reacts to clicks and issues the same follow request as the
                // follow button; a null streamer id is sent as the text "null".
                if (data.type == 5) {
                    vm.followUser(true, liveStreamUser?.id?.toString() ?: "null")
                }
            }
        })
        svgaPlayer= SvgaGiftPlayer(context, binding.svgaGift)
        svgaPlayer?.setLoop(false)

        // These views all route into onClick, which dispatches on view id.
        ViewClickHelper.setClickListener(binding.ivFollow) { onClick(it) }
        ViewClickHelper.setClickListener(binding.ivBack) { onClick(it) }
        ViewClickHelper.setClickListener(binding.btnCall) { onClick(it) }
        ViewClickHelper.setClickListener(binding.ivGift) { onClick(it) }
        ViewClickHelper.setClickListener(binding.tvMsg) { onClick(it) }

        //头像
        ImageLoader.loadImage(
            requireContext(),
            liveStreamUser?.avatar,
            binding.ivAvatar,
            R.mipmap.av
        )
        //昵称
        binding.tvNick.text = liveStreamUser?.nickname
        //年龄
        binding.tvAge.text = liveStreamUser?.age?.toString() ?: "null"
        //地区
        binding.ivRegion.setImageResource(liveStreamUser?.getRegionIv(requireContext()) ?: 0)
        //封面
        ImageLoader.loadImage(requireContext(), liveStreamUser?.portrait, binding.ivCover)

        binding.rvGift.adapter = adapter
        binding.rvGift.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(ItemSpacingBuilder().setSpacing(12f))
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<GiftPriceItemBinding,GiftBean>{
            override fun onItemClick(
                view: View,
                data: GiftBean,
                position: Int,
                binding: GiftPriceItemBinding
            ) {
                // Recommended gifts are always sent with quantity 1, through the same id checks as
                // the dialog.
                sendGift(data.id,1)
            }
        })
        //关注
        binding.ivFollow.visibility = if (liveStreamUser?.liked == 0) View.VISIBLE else View.GONE
        //输入框
        binding.inputView.setBtnSendOnClickListener(this)
        //禁止点击点击穿透
        binding.ivBlurry.setOnTouchListener { view, event -> true }
        val userConfigBean = LiveDataBus.with("user_config", UserConfigBean::class.java).value
        // Chat entry is shown only when the cached user config explicitly allows it; a missing
        // config or flag hides it.
        binding.tvMsg.visibility = if (!(userConfigBean?.data?.liveCanSendMsg ?: false)) View.GONE else View.VISIBLE
    }

    /**
     * Only requests gifts when the shared view model has no cached list, so returning to the
     * screen does not reload a list already held.
     */
    override fun loadGiftsIfEmpty() {
        super.loadGiftsIfEmpty()
        val value = commonVm.giftListResult.value
        val list = value?.list
        if (list.isNullOrEmpty()) {
            commonVm.loadGifts()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The send button's id is read from the input view at click time, so it is compared
            // before the fixed resource ids.
            binding.inputView.btnSendView.id -> {
                sendMsg()
            }
            R.id.btnCall -> {
                openCallActivity()
            }
            R.id.ps->{
                if (giftSendDialog==null){
                    // Both the gift list and wallet must have arrived; otherwise a toast is shown
                    // and no dialog is created, so a later click retries.
                    if (giftListBean!=null&&walletBean!=null){
                        val giftSendDialog = GiftSendDialog(
                            context as FragmentActivity,
                            giftListBean,
                            null,
                            walletBean?.wallet?.gold.toString()
                        )
                        this.giftSendDialog=giftSendDialog
                        giftSendDialog.setOnGiftPickedListener { num, giftId, _ ->
                            if (giftId!=-1) {
                                sendGift(giftId, num)
                            }else{
                                ToastUtil.show(context, R.string.a78)
                            }
                        }
                        giftSendDialog.show()
                    }else{
                        ToastUtil.show(context, R.string.a31)
                    }
                }else{
                    giftSendDialog?.show()
                }
            }
            R.id.ivFollow -> {
                vm.followUser(true, liveStreamUser?.id?.toString() ?: "null")
            }
            R.id.ivBack -> {
                requireActivity().finish()
            }
            R.id.tvMsg->{
                binding.inputView.toggleInput()
            }
        }
    }

    private fun sendMsg() {
        // Without a stream id nothing is sent and the input keeps its text; clearing happens only
        // when the view model emits inputClearEvent.
        val liveStreamId=liveStreamUser?.liveStreamId?:return
        val msg = binding.inputView.content
        vm.sendMessage(liveStreamId, msg)
    }

    private fun openCallActivity() {
        liveStreamUser?.let {
            // Opens a video call to the streamer, passing both the id and the full entity; nothing
            // happens if the streamer is unknown.
            VideoCallActivity.start(requireActivity(), it.id, it, VideoCallActivity.TYPE_VIDEO)
        }
    }

    /**
     * Called from onPause, so chat history, the pending banner timer and queued banners are
     * dropped every time the screen goes to the background; a banner already on screen stays.
     */
    private fun clearLiveState() {
        messageAdapter.messages.clear()
        messageAdapter.notifyDataSetChanged()

        cancelGiftTimer()
        svgaQueue.clear()

        liveStreamUser?.let {
            // 离开房间
            vm.leaveRoom(it.id, it.imRoomId)
        }
    }

    private fun enterLiveRoom(){
        liveStreamUser?.let {
            // Paired with leaveRoom in clearLiveState; each onResume re-enters the room with the
            // current entity.
            vm.enterRoom(it)
        }
    }

    //初始化礼物显示
    private fun showGift(attachment: GiftAttachment) {
        // 1. 移除已有的礼物视图
        if (binding.vfConversationGift.childCount != 0) {
            val child = binding.vfConversationGift.getChildAt(0)
            child.animation =
                AnimationUtils.loadAnimation(activity, R.anim.p)
            binding.vfConversationGift.removeView(child)
        }

        // 2. 停止上一个动画计时器
        cancelGiftTimer()

        val giftBinding = GiftItemBinding.inflate(layoutInflater)
        // Auto-mirroring flips the banner background in right-to-left layouts.
        val drawable = resources.getDrawable(R.mipmap.an)
        drawable.setAutoMirrored(true)

        giftBinding.content.setBackgroundDrawable(drawable)
        giftBinding.content.setPadding(0, 0, 0, 0)
        giftBinding.tvGiftName.setTextColor(Color.parseColor("#FBFF03"))
        ImageLoader.loadImage(context, giftBinding.civGiftAvatar, attachment.data?.fromUser?.avatar)
        giftBinding.tvGiftNickName.text = attachment.data?.fromUser?.nickname
        giftBinding.tvGiftName.text =
            StringUtils.format(
                ResourceUtil.getString(
                    this.context,
                    R.string.a1f
                ),
                attachment.data?.gift?.name
            )
        ImageLoader.loadImage(
            context,
            giftBinding.ivGift,
            attachment.data?.gift?.icon
        )
        // A missing number shows as "×1".
        giftBinding.tvGiftCount.text =
            StringUtils.format(
                "×%d",
                attachment.data?.number ?: 1
            )
        val animation = AnimationUtils.loadAnimation(activity, R.anim.o)
        giftBinding.root.animation = animation
        binding.vfConversationGift.addView(giftBinding.root)

        // 4. 启动显示计时器 (3秒后消失)
        Observable.interval(1L, TimeUnit.SECONDS)
            .take(3L)
            .compose(RxSchedulers.ioToMain())
            .subscribe(object : BaseObserver<Long>() {
                override fun onComplete() {
                    // The newest child is removed; its exit animation's end callback then shows
                    // the next queued banner, chaining the queue one banner at a time.
                    if (binding.vfConversationGift.childCount != 0) {
                        val giftView =
                            binding.vfConversationGift.getChildAt(binding.vfConversationGift.childCount - 1)
                        giftView.setAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.p))
                        binding.vfConversationGift.removeView(giftView)
                        // 6. 等待退出动画结束后，播放下一个队列中的动画
                        giftView.getAnimation()
                            .setAnimationListener(GiftAnimationListener(this@VideoStreamDetailsFm))
                    }
                }
                override fun onSubscribe(d: Disposable) {
                    // Storing the disposable marks the banner slot as busy for handleGiftMessage
                    // and lets cancelGiftTimer stop it.
                    giftDisposable = d
                }
            })
    }

    // 封装取消计时器逻辑
    private fun cancelGiftTimer() {
        if (giftDisposable != null) {
            giftDisposable?.dispose()
            giftDisposable = null
        }
    }

    private var giftDisposable: Disposable? = null

    // 播放队列中的下一个礼物
    private fun showNextGift() {
        if (svgaQueue.size != 0) {
            val attachment = svgaQueue.get(0)
            showGift(attachment)
            svgaQueue.remove(attachment)
        }
    }

    /**
     * Holds the fragment weakly, so if it has been collected when the exit animation ends no
     * further banner is shown.
     */
    class GiftAnimationListener(fragment: VideoStreamDetailsFm): Animation.AnimationListener {
        private val reference = WeakReference<VideoStreamDetailsFm>(fragment)

        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // 每次退出动画结束后，检查是否还有后续礼物
            reference.get()?.showNextGift()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /**
     * The layoutManager parameter is not stored; scrolling goes through the fragment, which reads
     * the layout manager from the RecyclerView.
     */
    private class ScrollObserver(
        layoutManager: LinearLayoutManager,
        private val fragment: VideoStreamDetailsFm
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // 新消息插入后滚动到底部
            fragment.scrollChatToBottom()
        }
    }


    override fun onPause() {
        super.onPause()
        clearLiveState()
        releasePlayer()
        stopCallAnimation()
    }

    override fun onResume() {
        super.onResume()
        vm.refreshWallet()
        //进群
        enterLiveRoom()
        // 播放 SVGA 动画
        playCallAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the banner timer so its onComplete does not touch the binding after the view is
        // gone.
        cancelGiftTimer()
    }


    private fun stopCallAnimation() {
        binding.btnCallSvga.stopAnimation(true)
    }

    private fun playCallAnimation() {
        val parser = SVGAParser(requireContext())
        // The call-button animation is decoded from assets on each resume; a decoding error leaves
        // the button without animation.
        parser.decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.btnCallSvga.setImageDrawable(drawable)
                binding.btnCallSvga.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The streamer is saved under the argument key so a recreated fragment gets the same
        // entity, including URL and room ids updated during the session.
        if (liveStreamUser != null)
            outState.putSerializable("key_data", liveStreamUser)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // When saved state exists the entity is always replaced, and becomes null if the key is
        // missing or not a LiveStreamUserEntity.
        if (savedInstanceState != null) {
            val serializable = savedInstanceState.getSerializable("key_data")
            liveStreamUser = serializable as? LiveStreamUserEntity
        }
    }

    /**
     * The first scroll brings the last row into layout; 200 ms later it repeats with an offset
     * equal to that row's measured height, and skips this if the row has no view yet. With an
     * empty list lastIndex is -1.
     */
    private fun scrollChatToBottom() {
        val lm = binding.chatMsgRecyclerView.layoutManager as LinearLayoutManager
        val lastIndex = messageAdapter.itemCount - 1

        lm.scrollToPositionWithOffset(lastIndex, 0)

        binding.chatMsgRecyclerView.postDelayed({
            val view = lm.findViewByPosition(lastIndex)
            val height = view?.measuredHeight ?: return@postDelayed
            lm.scrollToPositionWithOffset(lastIndex, height)
        }, 200)
    }

    private class BlurredPortraitTarget(
        private val fragmentRef: WeakReference<VideoStreamDetailsFm>,
        private val fragment: VideoStreamDetailsFm
    ) : CustomTarget<File>() {
        override fun onLoadCleared(placeholder: Drawable?) {

        }

        /**
         * Skipped when the fragment was collected, detached or is being removed, because the
         * binding is then not usable.
         */
        override fun onResourceReady(
            resource: File, transition: Transition<in File>?
        ) {
            val value: VideoStreamDetailsFm = fragmentRef.get() ?: return
            if (value.isDetached || value.isRemoving) {
                return
            }

            val options = BitmapFactory.Options()
            // The downloaded portrait file is decoded to a bitmap and blurred into the overlay
            // shown while the streamer is away.
            val srcBitmap = BitmapFactory.decodeFile(resource.absolutePath, options)
            ImageLoader.blurryAnim(value.binding.ivBlurry, srcBitmap)
        }
    }

    /**
     * Glide downloads the portrait as a file rather than a bitmap; BlurredPortraitTarget does the
     * decoding and blurring itself.
     */
    private fun loadBlurredPortrait() {
        val ref = WeakReference(this)
        Glide.with(requireContext())
            .asFile()
            .load(liveStreamUser?.portrait)
            .into(BlurredPortraitTarget(ref, this))
    }

}
