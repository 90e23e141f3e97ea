/*
 * Shows a user's profile page, either another user's or the viewer's own. initViews reads the user
 * id from the intent, builds the adapters and routes the listed views to onClick, and each
 * onResume asks PersonalInfoVM to reload that user. The userInfo observer then fills the views,
 * rebuilds the image and video banner through setupBanner, starts a muted ExoPlayer when there is
 * a stream URL, starts the looping VIP hint for non-VIP viewers and starts the private-picture
 * load. Follow, unfollow, album, gift and private-picture results each arrive through their own
 * LiveData observer. userId must be set in initViews before onResume or onClick runs, and
 * onDestroy releases the player, the timer and the posted animation task.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.PersonalInfoVM
import app.cylatix.syveza.mvvm.vm.PrivatePictureVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import app.ui.binding.VideoPlayItemBinding as AlbumItemBinding
import app.ui.binding.VideoFrameBinding as BannerIndicatorItemBinding
import app.ui.binding.PersonalInfoBinding
import app.ui.binding.LockedStateBinding as PrivatePictureItemBinding
import decoration.GridSpacingDecoration
import decoration.ItemSpacingBuilder
import helper.MediaPreviewHelper
import click.ViewClickHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.OtherUserBean
import com.syveza.app.mvp.bean.PersonalGiftBean
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.BottomMenuDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.language.LanguageConfig
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import adapter.AlbumAdapter2
import adapter.BannerIndicatorAdapter
import adapter.GiftAdapter
import adapter.PrivatePictureAdapter
import analytics.AccountRegistrar
import adapter.BaseBindingAdapter
import image.ImageLoader
import java.util.WeakHashMap

class PersonalInfoUI : TransparentStatusBarUI<PersonalInfoBinding>(), View.OnClickListener {
    /**
     * Muted player for the streamer's video. Each profile reload that carries a stream URL
     * releases it and builds a new one, and onDestroy releases it for good.
     */
    private var player: ExoPlayer? = null
    private val personalInfoVm: PersonalInfoVM by viewModels()
    private val privatePictureVm by viewModels<PrivatePictureVM>()
    private lateinit var bannerIndicatorAdapter: BannerIndicatorAdapter
    private lateinit var privatePictureAdapter: PrivatePictureAdapter
    private lateinit var albumAdapter: AlbumAdapter2
    private lateinit var giftAdapter: GiftAdapter
    /**
     * The slide built by startVipAnimation. Null means the loop is stopped, and runVipAnimation
     * checks for that before starting it.
     */
    private var vipAnimation: Animation? = null
    /**
     * Set only for stream type 1 when the stream has not been viewed yet. It is cancelled before
     * being replaced and again in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Profile id from the intent extra "key_id", or "0" when the extra is missing. It is compared
     * as a string with the current user's id and turned into a Long for navigation.
     */
    private lateinit var userId: String
    /**
     * A single instance is kept so that removeCallbacks in startVipAnimation and clearVipAnimation
     * can find the same Runnable that postDelayed queued.
     */
    private val vipAnimationTask = Runnable { runVipAnimation() }


    /**
     * Feeds one list to both the thumbnail strip and the auto-looping banner, so their positions
     * match one for one. A tapped video goes to the player and a tapped image goes to the
     * previewer. Page changes move the strip's highlight.
     */
    private fun setupBanner(bannerImages: List<ImagesBean>) {
        var hasAppendVideo = false
        val localMedias = ArrayList<LocalMedia>()

        // Splits the list: images go into localMedias for the previewer, and a video only sets the
        // flag that turns on the index correction below.
        bannerImages.forEach {
            if (it.isVideo) {
                hasAppendVideo = true
            } else {
                localMedias.add(LocalMedia().apply {
                    path = it.image
                })
            }
        }
        bannerIndicatorAdapter.setData(bannerImages.toMutableList())
        val imageBannerAdapter = ImageBannerAdapter(bannerImages, this).apply {
            setOnBannerListener { data, position ->
                var currentIndex = position
                if (data.isVideo) {
                    val videoUrl: String? = data.resourcePath
                    // Videos are played from resourcePath, not image, and that path is assumed
                    // present here.
                    AppNavigator.playVideo(this@PersonalInfoUI, videoUrl!!)
                } else {
                    // localMedias holds only the non-video items, so each video in front shifts
                    // the image one place: the intro video the userInfo observer puts first, and
                    // any video of the album. For example, banner [video, a, b] with b tapped
                    // gives position 2 and preview index 1.
                    if (hasAppendVideo) {
                        currentIndex -= bannerImages.take(position).count { it.isVideo }
                    }
                    MediaPreviewHelper.preview(this@PersonalInfoUI, localMedias, LanguageConfig.ENGLISH, currentIndex)
                }
            }
        }

        mViewBinding.banner.apply {
            isAutoLoop(true)
            // Pages turn every 2,000 ms while auto-looping.
            setLoopTime(2_000)
            setIndicator(CircleIndicator(this@PersonalInfoUI), true)
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            // Ties the banner's auto-loop to this activity's lifecycle.
            addBannerLifecycleObserver(this@PersonalInfoUI)
            adapter = imageBannerAdapter
        }
        mViewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Redraws the strip only when the selection actually moved, then scrolls it so the
                // highlighted thumbnail is on screen.
                if (position != bannerIndicatorAdapter.selectedPosition) {
                    bannerIndicatorAdapter.setSelectedPosition(position)
                    bannerIndicatorAdapter.notifyDataSetChanged()
                    mViewBinding.indicatorRecyclerView.scrollToPosition(position)
                }
            }
        })
    }

    /**
     * One handler serves every view registered at the end of initViews, matched by identity. A
     * view not listed there does nothing.
     */
    override fun onClick(v: View) {
        if (v == mViewBinding.ivBack) {
            finish()
        } else if (v == mViewBinding.cardplay) {
            // Copies the loaded profile into a VideoStreamBean. Each field falls back to 0 or an
            // empty string while userInfo is still null.
            val videoStreamBean = VideoStreamBean()
            videoStreamBean.userId =
                personalInfoVm.userInfo.value?.user?.id ?: 0
            videoStreamBean.avatar =
                personalInfoVm.userInfo.value?.user?.avatar
                    ?: ""
            videoStreamBean.nickname =
                personalInfoVm.userInfo.value?.user?.nickname
                    ?: ""
            videoStreamBean.age =
                personalInfoVm.userInfo.value?.user?.age ?: 0
            videoStreamBean.follow =
                personalInfoVm.userInfo.value?.user?.liked ?: 0
            videoStreamBean.region =
                personalInfoVm.userInfo.value?.user?.region
                    ?: ""
            videoStreamBean.url =
                personalInfoVm.userInfo.value?.anchorVideoStreamUrl
                    ?: ""
            // Only stream type 1 hands the filled bean to VideoCallActivity. Any other type starts
            // the call with the user id alone.
            if (personalInfoVm.userInfo.value?.videoStreamType == 1) {
                VideoCallActivity.start(
                    this@PersonalInfoUI,
                    videoStreamBean.userId,
                    videoStreamBean,
                    VideoCallActivity.TYPE_VIDEO
                )
            } else {
                VideoCallActivity.start(
                    this@PersonalInfoUI,
                    videoStreamBean.userId,
                    null,
                    VideoCallActivity.TYPE_VIDEO
                )
            }
        } else if (v == mViewBinding.vipGuide) {
            RechargeDialogHelper.show(
                this,
                supportFragmentManager,
                "from=myTab"
            )
        } else if (v == mViewBinding.ivChat) {
            AppNavigator.openChat(
                this,
                personalInfoVm.userInfo.value?.user?.imUsername
            )
        } else if (v == mViewBinding.btnCall) {
            val userBean: UserBean? =
                personalInfoVm.userInfo.value?.user

            // A tap before the profile has loaded is ignored, since userBean is then null.
            if (userBean != null) VideoCallActivity.start(
                this,
                userBean.id, userBean, VideoCallActivity.TYPE_VIDEO
            )
        } else if (v == mViewBinding.ivFollow) {
            val user: UserBean? =
                personalInfoVm.userInfo.value?.user
            // Passes true when the user is not liked yet, which includes a profile that has not
            // loaded. The result comes back through followResult or unfollowResult.
            personalInfoVm.follow(
                !(user?.liked == 1),
                userId
            )
        } else if (v == mViewBinding.ivMore) {
            val bottomMenuDialog = BottomMenuDialog(this)
            // On the viewer's own profile the menu gets a single entry, so position 0 opens the
            // profile editor.
            if (isCurrentUser) {
                bottomMenuDialog.setItems(mutableListOf(getString(R.string.a2g)))
            }
            // On another user's profile, position 0 asks for a call and position 1 opens the user
            // profile.
            bottomMenuDialog.setOnItemClickListener { _, _, position ->
                if (position == 0) {
                    if (isCurrentUser) {
                        AppNavigator.openProfileEditor(this)
                    } else {
                        personalInfoVm.requestCall(userId)
                    }
                } else if (position == 1) {
                    AppNavigator.openUserProfile(this, userId.toLong())
                }
            }
            bottomMenuDialog.show()
        } else if (v == mViewBinding.tvUserId) {
            // Copies the displayed text, which the userInfo observer sets to the user's cuteId.
            ClipboardUtils.copyText(
                "syveza_id",
                mViewBinding.tvUserId.getText().toString()
            )
            ToastUtils.showShort(resources.getString(R.string.j))
        } else if (v == mViewBinding.tvMomentsMore) {
            AppNavigator.openMoments(this, userId.toLong())
        } else if (v == mViewBinding.clPrivatePicture) {
            // The card opens the private pictures at the first one. A tap on a single picture uses
            // that picture's own position instead.
            openPrivatePictureAt(0)
        }
    }

    /**
     * Detaches the adapters, stops the timer, the player and both animations, and only then calls
     * super.
     */
    override fun onDestroy() {
        mViewBinding.indicatorRecyclerView.adapter = null
        mViewBinding.albumRecyclerView.adapter = null
        mViewBinding.giftRecyclerView.adapter = null
        countDownTimer?.cancel()
        // The view lets go of the player before the release, so it never holds a released
        // instance.
        mViewBinding.playerView.player = null
        player?.release()
        player = null
        // Passing true also clears the SVGA frame that was drawn.
        mViewBinding.videoCallSvga.stopAnimation(true)
        // Drops the delayed task posted on vipGuide, so it can no longer start the slide after the
        // page is gone.
        clearVipAnimation()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the profile. Each reload runs the whole userInfo observer again,
        // including building a new player.
        personalInfoVm.loadUserInfo(userId)
    }

    /**
     * String comparison. For example, an intent id "123" with a current user id of 123 gives true.
     */
    private val isCurrentUser: Boolean
        get() = userId == MyApplication.currentUser.id.toString()

    /**
     * Swings the icon from -30° to 30° around its centre, 500 ms each way, reversing without end.
     * It runs only on other users' profiles.
     */
    private fun startVideoCallAnimation() {
        mViewBinding.ivVideoCall.clearAnimation()
        val animation: Animation = RotateAnimation(
            -30f, 30f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 500
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        mViewBinding.ivVideoCall.startAnimation(animation)
    }

    /**
     * Needs the numeric id of the loaded profile, so a tap made before userInfo arrives is
     * dropped. It passes the current pictures value, which may still be null.
     */
    private fun openPrivatePictureAt(position: Int) {
        val userId = personalInfoVm.userInfo.value?.user?.id
        if (userId != null) {
            AppNavigator.openPrivatePicture(
                this, privatePictureVm.pictures.value, userId, position
            )
        }
    }


    override fun initObservers() {
        super.initObservers()
        observeViewModels(personalInfoVm)
        // After a VIP purchase this hides the guide, stops the hint loop and shows the VIP call
        // price without waiting for a reload.
        LiveDataBus.with<Boolean>("vip_buy_success", Boolean::class.java)
            .observe(this, { t: Boolean ->
                if (t) {
                    mViewBinding.vipGuide.visibility = View.GONE
                    val userInfo =
                        personalInfoVm.userInfo.getValue()
                    clearVipAnimation()
                    if (userInfo != null) {
                        mViewBinding.tvCallPrice.text =
                            userInfo.user!!.videoCallVipPrice
                                .toString() + getString(R.string.a5f)
                    }
                }
            })
        // Runs on every load of the profile and repaints the whole page. Data without a user is
        // ignored.
        personalInfoVm.userInfo.observe(this, Observer { data: OtherUserBean.DataBean? ->
            if (data?.user == null) return@Observer
            // The private pictures are loaded for the id that came back with the profile, not for
            // the intent's string id.
            privatePictureVm.loadPictures(userId = data.user!!.id)
            val userBean = data.user!!
            val bannerDataBeanList: MutableList<ImagesBean> = ArrayList()
            // The intro video goes in first so that banner index 0 is the video. setupBanner takes
            // it, like any video, off the preview index of the images behind it.
            if (!data.user?.videoIntro.isNullOrEmpty()) {
                val imagesBean = ImagesBean()
                imagesBean.video = 1
                imagesBean.largeImage = ""
                imagesBean.resourcePath = data.user?.videoIntro
                bannerDataBeanList.add(imagesBean)
            }
            // The banner is built only when the profile has images. An intro video with no images
            // leaves the banner untouched.
            if (data.images != null && !data.images!!.isEmpty()) {
                bannerDataBeanList.addAll(data.images!!)
                setupBanner(bannerDataBeanList)
            }
            ImageLoader.load(
                this,
                userBean.avatar,
                mViewBinding.ivAvatar,
                R.mipmap.av
            )
            if (!TextUtils.isEmpty(data.anchorVideoStreamUrl)) {
                // The previous player is released first, so repeated resumes never leave two
                // players decoding.
                player?.release()
                player = ExoPlayer.Builder(this).build()
                player?.apply {
                    // Muted, and it plays the stream once with no repeat.
                    volume = 0f
                    repeatMode = Player.REPEAT_MODE_OFF
                }
                player?.let {
                    mViewBinding.playerView.useController = false
                    mViewBinding.loadview.visibility = View.VISIBLE
                    // For stream type 1, the call SVGA from the assets is played over the video.
                    // If decoding fails, that view is hidden.
                    if (data.videoStreamType == 1) {
                        val parser = SVGAParser(this)
                        parser.decodeFromAssets(
                            "call.svga", object : SVGAParser.ParseCompletion {
                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    mViewBinding.videoCallSvga.setVideoItem(videoItem)
                                    mViewBinding.videoCallSvga.startAnimation()
                                }

                                override fun onError() {
                                    mViewBinding.videoCallSvga.visibility = View.GONE
                                }
                            })
                        // An already viewed stream shows the cover and the call button at once.
                        // Otherwise a fresh VideoCoverTimer takes over, with the old one cancelled
                        // first so two never run together.
                        if (data.anchorVideoStreamViewed) {
                            mViewBinding.videoCover.visibility = View.VISIBLE
                            mViewBinding.videoCall.visibility = View.VISIBLE
                        } else {
                            countDownTimer?.cancel()
                            countDownTimer = VideoCoverTimer(this@PersonalInfoUI)
                        }
                    }
                    it.addListener(PlaybackStateListener(this@PersonalInfoUI))
                    mViewBinding.cardplay.visibility = View.VISIBLE
                    mViewBinding.playerView.player = it
                    val mediaItem = MediaItem.fromUri(data.anchorVideoStreamUrl!!)
                    it.setMediaItem(mediaItem)
                    // playWhenReady is set before prepare, so playback starts as soon as the first
                    // media is ready.
                    it.playWhenReady = true
                    it.prepare()
                }
            }
            mViewBinding.tvNickName.text = userBean.nickname
            mViewBinding.tvUserId.text = userBean.cuteId.toString()
            mViewBinding.tvFansNum.text = userBean.fansCount.toString()
            // Any gender other than "M" keeps the default label and the h2 icon.
            var genderName = getString(R.string.a2s)
            var drawable: Drawable?
            if (userBean.gender == "M") {
                genderName = getString(R.string.a51)
                drawable = getDrawable(R.mipmap.h3)
            } else {
                drawable = getDrawable(R.mipmap.h2)
            }
            // liked == 1 selects the followed icon, and any other value selects the not-followed
            // icon.
            if (userBean.liked == 1) {
                mViewBinding.ivFollow.setImageResource(R.mipmap.gq)
            } else {
                mViewBinding.ivFollow.setImageResource(R.mipmap.gp)
            }
            mViewBinding.tvGender2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
            mViewBinding.tvGender2.text = genderName
            mViewBinding.tvAge2.text = userBean.age.toString()

            val rectRegionIv = userBean.getRectRegionIv(this)
            ImageLoader.loadRegionIcon(
                this,
                rectRegionIv, mViewBinding.ivCity, 0, false
            )
            mViewBinding.tvLocation2.text = userBean.region.toString()
            // Three states: active and in a call, active and free, or inactive. Each has its own
            // icon, text and colour.
            if (userBean.active == 1) {
                if (userBean.inCall == 1) {
                    mViewBinding.ivOnlineStatus.setImageResource(R.drawable.rj)
                    mViewBinding.tvOnlineStatus.text = getString(R.string.e)
                    mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#fff39741"))
                } else {
                    mViewBinding.ivOnlineStatus.setImageResource(R.drawable.r6)
                    mViewBinding.tvOnlineStatus.text = getString(R.string.z)
                    mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff25E772"))
                }
            } else {
                mViewBinding.ivOnlineStatus.setImageResource(R.drawable.r8)
                mViewBinding.tvOnlineStatus.setTextColor(Color.parseColor("#ff898987"))
                mViewBinding.tvOnlineStatus.text = getString(R.string.y)
            }
            if (userBean.intro.isNullOrEmpty()) {
                mViewBinding.tvUserDesc.visibility = View.GONE
            } else {
                mViewBinding.tvUserDesc.text = userBean.intro
                mViewBinding.tvUserDesc.visibility = View.VISIBLE
            }
            // A height of 0 or below shows 165cm, and a weight of 0 or below shows 60kg. Both rows
            // stay visible either way.
            if (userBean.height > 0) {
                mViewBinding.tvHeight.text = userBean.height.toString() + "cm"
            } else {
                mViewBinding.tvHeight.text = "165cm"
            }
            mViewBinding.tvHeight.visibility = View.VISIBLE
            if (userBean.weight > 0) {
                mViewBinding.tvWeight.text = userBean.weight.toString() + "kg"
            } else {
                mViewBinding.tvWeight.text = "60kg"
            }
            mViewBinding.tvWeight.visibility = View.VISIBLE
            if (userBean.job.isNullOrEmpty()) {
                mViewBinding.tvOccupation.visibility = View.GONE
            } else {
                mViewBinding.tvOccupation.text = userBean.job
                mViewBinding.tvOccupation.visibility = View.VISIBLE
            }
            if (userBean.relationship.isNullOrEmpty()) {
                mViewBinding.tvRelationshipStatus.text = getString(R.string.a7)
            } else {
                mViewBinding.tvRelationshipStatus.text = userBean.relationship
            }
            mViewBinding.tvRelationshipStatus.visibility = View.VISIBLE
            if (userBean.tags.isNullOrEmpty()) {
                mViewBinding.tvInterest.visibility = View.GONE
            } else {
                mViewBinding.tvInterest.text = userBean.tags
                mViewBinding.tvInterest.visibility = View.VISIBLE
            }
            // Reads the last value posted on the "user_config" bus key. It may be null, and then
            // vipType counts as not 2.
            val userInfoBean =
                LiveDataBus.with<UserConfigBean>("user_config", UserConfigBean::class.java)
                    .value
            // A non-VIP viewer whose vipType is not 2 sees both prices, the guide and the sliding
            // hint. A VIP viewer sees only the VIP price. A vipType of 2 hides the price
            // altogether.
            if (!MyApplication.currentUser.isVip &&
                userInfoBean?.data?.vipType != 2
            ) {
                mViewBinding.tvCallPrice.text =
                    userBean.videoCallPrice.toString() + getString(R.string.a5f)
                mViewBinding.tvVipCallPrice.text =
                    userBean.videoCallVipPrice.toString() + getString(R.string.a5f)
                mViewBinding.vipGuide.visibility = View.VISIBLE
                // Before the first layout pass the widths are 0, so the views are measured on the
                // spot.
                var vipGuideWidth = mViewBinding.vipGuide.width
                var vipAnimWidth = mViewBinding.ivVipAnim.width
                if (vipGuideWidth <= 0) {
                    // A measure spec mode of 0 is UNSPECIFIED, so measuredWidth becomes the view's
                    // natural width.
                    mViewBinding.vipGuide.measure(View.MeasureSpec.makeMeasureSpec(0, 0), 0)
                    vipGuideWidth = mViewBinding.vipGuide.measuredWidth
                }
                if (vipAnimWidth <= 0) {
                    mViewBinding.ivVipAnim.measure(View.MeasureSpec.makeMeasureSpec(0, 0), 0)
                    vipAnimWidth = mViewBinding.ivVipAnim.measuredWidth
                }
                startVipAnimation(vipAnimWidth, vipGuideWidth)
            } else {
                if (userInfoBean?.data?.vipType == 2) {
                    mViewBinding.tvCallPrice.visibility = View.GONE
                } else {
                    mViewBinding.tvCallPrice.text =
                        "VIP" + userBean.videoCallVipPrice
                            .toString() + getString(R.string.a5f)
                }
                mViewBinding.vipGuide.visibility = View.GONE
            }

            // On the viewer's own profile the guide stays hidden whatever the VIP state.
            if (isCurrentUser) {
                mViewBinding.vipGuide.visibility = View.GONE
            }
        })
        // An album that is null or empty hides its section. Otherwise the adapter gets the images
        // and the section shows.
        personalInfoVm.albums.observe(this, Observer { data: AlbumBean.DataBean? ->
            if (data?.images == null || data.images
                    .isEmpty()
            ) {
                mViewBinding.view2.visibility = View.GONE
            } else {
                albumAdapter.setData(data.images)
                mViewBinding.view2.visibility = View.VISIBLE
            }
        })
        // The private-picture card shows only when the list has at least one picture.
        privatePictureVm.pictures.observe(this, Observer { data: PrivatePictureBean? ->
            if (data?.list == null || data.list.isEmpty()) {
                mViewBinding.clPrivatePicture.setVisibility(View.GONE)
            } else {
                mViewBinding.clPrivatePicture.setVisibility(View.VISIBLE)
                privatePictureAdapter.setData(data.list.toMutableList())
            }
        })
        // The gift section follows the same rule: it is hidden on a null or empty list.
        personalInfoVm.gifts.observe(this, Observer { data: PersonalGiftBean.Data? ->
            if (data?.list == null || data.list.isEmpty()) {
                mViewBinding.view4.visibility = View.GONE
            } else {
                giftAdapter.setData(data.list.toMutableList())
                mViewBinding.view4.visibility = View.VISIBLE
            }
        })
        // On success the cached bean is changed in place: fansCount goes up by one (for example 10
        // becomes 11) and liked is set to 1. The next ivFollow tap then asks for an unfollow
        // without a reload.
        personalInfoVm.followResult.observe(this) { result: BaseResponse<Any?> ->
            if (result.isSuccess) {
                var fansNum =
                    personalInfoVm.userInfo
                        .getValue()?.user?.fansCount ?: 0
                fansNum++
                personalInfoVm.userInfo.getValue()?.user?.fansCount =
                    fansNum
                personalInfoVm.userInfo.getValue()?.user?.liked = 1
                mViewBinding.tvFansNum.text = fansNum.toString()
                mViewBinding.ivFollow.setImageResource(R.mipmap.gq)
            } else {
                // On failure the server message is shown and nothing changes.
                ToastUtils.showShort(result.msg)
            }
        }
        // Mirror of followResult: fansCount goes down by one, for example 11 becomes 10, and liked
        // is set to 0.
        personalInfoVm.unfollowResult.observe(this) { result: BaseResponse<Any?> ->
            if (result.isSuccess) {
                var fansNum =
                    personalInfoVm.userInfo
                        .getValue()?.user?.fansCount ?: 0
                fansNum--
                personalInfoVm.userInfo.getValue()?.user?.fansCount =
                    fansNum
                personalInfoVm.userInfo.getValue()?.user?.liked = 0
                mViewBinding.tvFansNum.text = fansNum.toString()
                mViewBinding.ivFollow.setImageResource(R.mipmap.gp)
            } else {
                ToastUtils.showShort(result.msg)
            }
        }

        privatePictureVm.unlockPrice.observe(this) { }
    }

    /**
     * Builds a 500 ms slide from the left edge of vipGuide to 20 px short of its right end, then
     * queues its start 3 s later. For example, a guide 300 px wide with a 40 px icon gives a slide
     * of 240 px.
     */
    private fun startVipAnimation(animWidth: Int, guideWidth: Int) {
        mViewBinding.ivVipAnim.clearAnimation()
        vipAnimation = TranslateAnimation(0f, (guideWidth - animWidth - 20).toFloat(), 0f, 0f)
        vipAnimation!!.duration = 500
        vipAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mViewBinding.ivVipAnim.visibility = View.VISIBLE
            }

            // Each finished slide builds a new one and queues it again, so the hint repeats about
            // every 3.5 s until clearVipAnimation sets vipAnimation to null.
            override fun onAnimationEnd(animation: Animation) {
                LogUtils.d("onAnimationEnd")
                startVipAnimation(animWidth, guideWidth)
                mViewBinding.ivVipAnim.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // The animation itself is started by the delayed task
        mViewBinding.vipGuide.removeCallbacks(vipAnimationTask)
        mViewBinding.vipGuide.postDelayed(vipAnimationTask, 3000L)
    }

    /**
     * Runs the setup that onClick and onResume rely on: userId, the adapters and the click wiring.
     */
    override fun initViews() {
        super.initViews()
        BarUtils.setStatusBarLightMode(this, false)
        userId = intent.getStringExtra("key_id") ?: "0"
        AccountRegistrar.track(0, WeakHashMap<String, Any>().apply {
            put("userId", userId)
        })
        // The call bar, the follow button and the swinging call icon appear only on another user's
        // profile.
        if (!isCurrentUser) {
            mViewBinding.bottomView.visibility = View.VISIBLE
            mViewBinding.ivFollow.visibility = View.VISIBLE
            startVideoCallAnimation()
        } else {
            mViewBinding.bottomView.visibility = View.GONE
            mViewBinding.ivFollow.visibility = View.GONE
        }
        bannerIndicatorAdapter = BannerIndicatorAdapter().apply {
            setOnItemClickListener(object :
                BaseBindingAdapter.OnItemClickListener<BannerIndicatorItemBinding, ImagesBean> {
                override fun onItemClick(
                    view: View,
                    data: ImagesBean,
                    position: Int,
                    binding: BannerIndicatorItemBinding
                ) {
                    mViewBinding.banner.start()
                    // The banner's paged index is set one above the strip's position. The banner
                    // is restarted in case the touch paused its loop.
                    mViewBinding.banner.currentItem = position + 1
                }

            })
        }
        mViewBinding.indicatorRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        mViewBinding.indicatorRecyclerView.adapter = bannerIndicatorAdapter
        mViewBinding.indicatorRecyclerView.addItemDecoration(
            ItemSpacingBuilder()
                .setSpacing(6f)
        )
        // Private pictures scroll in a horizontal row with 8 spacing.
        privatePictureAdapter = PrivatePictureAdapter().apply {
            setOnItemClickListener(PrivatePictureClickListener())
        }
        mViewBinding.rvPrivatePicture.adapter = privatePictureAdapter
        mViewBinding.rvPrivatePicture.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        mViewBinding.rvPrivatePicture.addItemDecoration(
            ItemSpacingBuilder()
                .setSpacing(8f)
        )
        // Tapping a picture opens the viewer at that picture's index in the list.
        privatePictureAdapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<PrivatePictureItemBinding, PrivatePictureBean.PrivatePicture> {
            override fun onItemClick(
                view: View,
                data: PrivatePictureBean.PrivatePicture,
                position: Int,
                binding: PrivatePictureItemBinding
            ) {
                openPrivatePictureAt(position)
            }
        })
        // Starts the first private-picture request as the page opens, before any profile id is
        // known.
        privatePictureVm.loadFirst()
        albumAdapter = AlbumAdapter2().apply {
            setOnItemClickListener(
                object : BaseBindingAdapter.OnItemClickListener<AlbumItemBinding, ImagesBean> {
                    override fun onItemClick(
                        view: View,
                        data: ImagesBean,
                        position: Int,
                        binding: AlbumItemBinding
                    ) {
                        if (data.isVideo) {
                            val videoUrl: String? = data.resourcePath
                            AppNavigator.playVideo(this@PersonalInfoUI, videoUrl!!)
                        } else {
                            // The preview holds only images, so the index drops by one for each
                            // video in front. For example, in [image a, video, image b], tapping b
                            // gives position 2 and preview index 1.
                            var videosBefore = 0
                            val localMedias = ArrayList<LocalMedia>()

                            // The preview holds only the images, so the videos in front of the
                            // tapped item are taken off its position.
                            albumAdapter.data.forEachIndexed { index, it ->
                                if (it.isVideo) {
                                    if (index < position) videosBefore++
                                } else {
                                    localMedias.add(LocalMedia().apply {
                                        path = it.image
                                    })
                                }
                            }
                            MediaPreviewHelper.preview(
                                this@PersonalInfoUI,
                                localMedias,
                                LanguageConfig.ENGLISH,
                                position - videosBefore
                            )
                        }
                    }

                })
        }
        mViewBinding.albumRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        mViewBinding.albumRecyclerView.adapter = albumAdapter
        mViewBinding.albumRecyclerView.addItemDecoration(
            ItemSpacingBuilder()
                .setSpacing(8f)
        )
        giftAdapter = GiftAdapter()
        // Gifts use a grid of 5 columns with 13 spacing both ways.
        mViewBinding.giftRecyclerView.layoutManager = GridLayoutManager(this, 5)
        mViewBinding.giftRecyclerView.adapter = giftAdapter
        mViewBinding.giftRecyclerView.addItemDecoration(
            GridSpacingDecoration()
                .setSpacing(13f, 13f)
        )
        // Each of these views goes through ViewClickHelper to the shared onClick above.
        ViewClickHelper.setClickListener(mViewBinding.ivBack, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.cardplay, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.ivMore, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.tvUserId, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.tvMomentsMore, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.ivFollow, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.ivChat, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.btnCall, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.vipGuide, ::onClick)
        ViewClickHelper.setClickListener(mViewBinding.clPrivatePicture, ::onClick)
    }

    /**
     * Nulling the field first means a start that is already running does nothing, and removing the
     * callback drops a start that is still pending.
     */
    private fun clearVipAnimation() {
        vipAnimation = null
        mViewBinding.ivVipAnim.clearAnimation()
        mViewBinding.vipGuide.removeCallbacks(vipAnimationTask)
    }

    /**
     * Gives code outside the class read access to the private timer.
     */
    companion object {
        /** The timer that shows the cover once the streamer's video played long enough; null until a stream plays. */
        fun getCountDownTimerOf(ui: PersonalInfoUI): CountDownTimer? = ui.countDownTimer
    }

    /**
     * Starts the slide only while the loop is active. This is the body of vipAnimationTask.
     */
    private fun runVipAnimation() {
        if (vipAnimation != null) {
            mViewBinding.ivVipAnim.startAnimation(vipAnimation)
        }
    }

}
