/*
 * Shows the end screen of a video call: the other party's avatar, nickname, a blurred cover and
 * the call duration, and pushes users who are not VIP toward recharge. initView reads the call
 * beans from the arguments, sets up the VIP card, opens a recharge dialog right away and fills the
 * promo text from the activity-scoped VipVM. onViewReady reads callDialBean and callBean, so it
 * sees them only if they were set before it runs. Billing updates go from purchaseListener to
 * onPurchasesUpdated, which acknowledges bought items through the presenter, and onResume reports
 * any pending payment held in payBean.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VipVM
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import c6.clickWithDebounce
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.presenter.FakeVideoEndPresenter
import com.syveza.app.mvp.ui.activity.IMActivity
import com.syveza.app.mvp.ui.adapter.FakeVideoPayAdapter
import ia.BlurHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import k5.PayView
import com.android.billingclient.api.PurchasesUpdatedListener as PurchaseListener
import helper.DateFormatter
import base.BaseFragment
import utils.AppLogger
import utils.JsonUtils
import app.ui.binding.VipCardBinding
import com.bumptech.glide.Glide as GlideHelper
import image.ImageLoader
import java.io.File
import java.lang.ref.WeakReference

/**
 * Serves as the PayView for the FakeVideoEndPresenter it creates with itself; onClick has no
 * cases, so clicks routed there do nothing.
 */
class FakeVideoEndFragment : BaseFragment<FakeVideoEndPresenter>(), View.OnClickListener,
    PayView {


    override fun restorePurchases() {
        mPresenter.restore()
    }


    override fun onViewReady(view: View) {
        // The other party is toUser when the current user placed the call, otherwise fromUser;
        // with a null callDialBean the comparison fails and targetUser stays null.
        val isFromMe =
            callDialBean?.data?.fromUser?.id == MyApplication.currentUser.id
        val targetUser =
            if (isFromMe) callDialBean?.data?.toUser else callDialBean?.data?.fromUser

        val avatarUrl = targetUser?.avatar
        ImageLoader.loadImage(requireContext(), avatarUrl, mViewBinding.ivAvatar)

        mViewBinding.tvNickname.text = targetUser?.nickname

        // The Glide target holds the activity weakly so a pending load does not keep it alive,
        // though it still holds the fragment strongly.
        val activityWeak = WeakReference(activity)
        // Downloads the avatar as a file so CoverBlurTarget can decode and blur it into the cover
        // image.
        GlideHelper.with(requireContext()).asFile()
            .load(avatarUrl)
            .into(CoverBlurTarget(activityWeak, this@FakeVideoEndFragment))

        // A missing callBean shows a duration of zero.
        val duration = callBean?.duration ?: 0L
        mViewBinding.tvDuration.text = DateFormatter.formatDuration(duration)

        mViewBinding.btnConfirm.setOnClickListener { v -> openChatAndFinish(v) }
    }


    private fun openChatAndFinish(v: View) {
        // Uses the same choice of other party as onViewReady to open a chat with its IM username,
        // then closes the hosting activity.
        val isFromMe = callDialBean?.data?.fromUser?.id == MyApplication.currentUser.id
        IMActivity.start(requireContext(), (if (isFromMe) callDialBean?.data?.toUser else callDialBean?.data?.fromUser)?.imUsername)
        activity?.finish()
    }

    private lateinit var fakeVideoPayAdapter: FakeVideoPayAdapter
    var callDialBean: CallDialBean? = null
    var callBean: CallBean? = null
    var payBean: PayBean? = null
    override fun createPresenter(): FakeVideoEndPresenter {
        return FakeVideoEndPresenter(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
        }
    }

    override fun initView(view: View) {


        // Each argument is kept only if it has the expected type; anything else leaves its field
        // null.
        val callDialBeanSer = arguments?.getSerializable("callDialBean")
        val callBeanSer = arguments?.getSerializable("callBean")
        if (callDialBeanSer is CallDialBean) {
            callDialBean = callDialBeanSer
        }
        if (callBeanSer is CallBean) {
            callBean = callBeanSer
        }


        // Only users who are not VIP get the debounced click that opens the recharge dialog.
        if (!MyApplication.currentUser.isVip) {
            mViewBinding.vipView.clickWithDebounce({
                RechargeDialogHelper.show(requireContext(), getChildFragmentManager(),
                    "from=myTab")

            })
        }
        mViewBinding.vipView.visibility =
            if (MyApplication.currentUser.isVip) View.INVISIBLE else View.VISIBLE
        // Checks the reverse side from onViewReady: if the current user is toUser, fromUser's id
        // is used, otherwise toUser's id, including when neither side matches.
        val userId =
            if (callDialBean?.data?.toUser?.id == MyApplication.currentUser.id) callDialBean?.data?.fromUser?.id else callDialBean?.data?.toUser?.id

        //假视频
        RechargeDialogHelper.show(requireContext(), getChildFragmentManager(),
            1, "from=freeVideoCall&toUserId=${userId}&position=pick_up")


        // After a VIP purchase the card becomes GONE rather than the INVISIBLE set above, so it
        // stops taking layout space.
        LiveDataBus.with("vip_buy_success", Boolean::class.java).observe(this) {
            if (it) {
                mViewBinding.vipView.visibility =
                    if (MyApplication.currentUser.isVip) View.GONE else View.VISIBLE

            }
        }


        // Uses the first channel of the first recharge item; a null or empty list throws inside
        // the try, the error is swallowed and the text stays unchanged.
        getVipVM().rechargeData().observe(this) {
            try {

                val channelBean = it.list!!.first().channelList!!.first()
                val price = getString(
                    R.string.dp,
                    "${channelBean.price?.symbol}${channelBean.price?.money?.toPlainString()}"
                )
                val highlightColor = Color.parseColor("#EF0000")
                val spanString = SpannableString(getString(R.string.sy, price))
                val vipN = spanString.indexOf("VIP")
                // A substring that is not found gives -1, and setSpan then throws into the empty
                // catch. Each span covers its match length: 3 for VIP, 4 for the literal 8000, and
                // price.length for the price, e.g. a 5-character price at index 20 colours 20 to
                // 25.
                val coinsStart = spanString.indexOf("8000")
                val priceN = spanString.indexOf(price);

                spanString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    vipN,
                    vipN + 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spanString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    coinsStart,
                    coinsStart + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spanString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    priceN,
                    priceN + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                mViewBinding.tvVipContent.text =
                    spanString
            } catch (e: Exception) {

            }

        }
        // The observer is registered before the load is requested, so it handles this result.
        getVipVM().loadRecharge()

    }

    /**
     * Set in createContentView and also read by CoverBlurTarget to reach the cover view.
     */
    private lateinit var mViewBinding: VipCardBinding
    override fun createContentView(): View {
        mViewBinding = VipCardBinding.inflate(layoutInflater)
        return mViewBinding.root
    }


    private fun handlePurchase(purchase: Purchase) {
        mPresenter.acknowledge(purchase)
    }


    /**
     * Logs the result and the purchases, then acknowledges each purchase whose state is 1
     * (Purchase.PurchaseState.PURCHASED in Play Billing); a null or empty list goes to
     * onNoPurchases instead.
     */
    private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        AppLogger.log("GOOGLE_PAY", "billingResult=" + JsonUtils.toJson(billingResult))
        AppLogger.log("GOOGLE_PAY", "purchases=" + JsonUtils.toJson(purchases))
        val size = purchases?.size ?: 0
        if (size > 0) {
            // 处理付款信息

            purchases?.forEach { purchase ->
                if (purchase.purchaseState == 1) {
                    handlePurchase(purchase)
                }
            }
        } else {
            onNoPurchases()
        }
    }


    override fun onRechargeFailed(success: Boolean, response: String) {
    }


    override fun onRechargeLoaded(success: Boolean, response: String?) {
        if (success) {
            val bean = JsonUtils.fromJson(response, RechargeBean::class.java)
            fakeVideoPayAdapter.setNewData(bean.data?.list?.toMutableList())
        }
    }

    override fun onPurchaseFailed(purchase: Purchase, success: Boolean, response: String) {

    }


    @JvmName("vipViewModel")
    private fun getVipVM(): VipVM {
        return vipVM
    }

    /**
     * Scoped to the activity, so the recharge data is shared with other fragments of the same
     * activity.
     */
    private val vipVM by activityViewModels<VipVM>()

    override fun onResume() {
        super.onResume()

        // On every resume, a stored payment whose type is not "app" (a null type counts too) and
        // whose id is positive is reported again; a null paymentId becomes 0 and is skipped.
        payBean?.run {
            if (data?.type != "app") {
                val id = data?.paymentId ?: 0L
                if (id > 0) {
                    mPresenter.reportPayment(id)
                }
            }
        }
    }

    /**
     * Lets a billing client deliver purchase updates into onPurchasesUpdated.
     */
    val purchaseListener = PurchaseListener { result, purchases ->
        onPurchasesUpdated(result, purchases)
    }


    //图片加载
    class CoverBlurTarget(
        private val activityRef: WeakReference<FragmentActivity?>,
        private val fragment: FakeVideoEndFragment,
    ) : CustomTarget<File>() {
        /**
         * Returns early when the activity has been collected or is both finishing and destroyed;
         * otherwise it decodes the downloaded file and blurs it with radius 25 and sampling 2 into
         * the fragment's cover view, and any decode or blur error is swallowed.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File?>?) {
            try {
                val activity = activityRef.get() ?: return
                if (activity.isFinishing && activity.isDestroyed) {
                    return
                }

                val sourceBitmap = BitmapFactory.decodeFile(resource.absolutePath)

                BlurHelper.with(activity).radius(25).sampling(2).load(sourceBitmap).into(fragment.mViewBinding.ivCover)
            } catch (e: Exception) {
            }
        }

        /**
         * The target keeps no reference to the resource, so clearing has nothing to release.
         */
        override fun onLoadCleared(drawable: Drawable?) {
        }
    }

}
