/*
 * Drives the profile tab: it shows the user's profile, counters, VIP panel and coin balance, and
 * sends taps on its entries to other screens or dialogs. onResume asks the presenter for user and
 * wallet data. The JSON strings then arrive through the MyView callbacks onUserInfoLoaded and
 * onWalletLoaded, which parse them into userBean and walletBean and fill the views. loadUserInfo
 * replays a cached user JSON through the same callback. Bus events and the activity-scoped MainVM
 * change visibility and state from outside, and every view access needs createContentView to have
 * assigned the binding first.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.syveza.util.RechargeDialogHelper
import app.cylatix.sweet.R
import c6.clickWithDebounce
import com.base.common.util.SpanUtil
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.presenter.MyPresenter
import com.syveza.app.mvp.ui.activity.EditInfoActivity
import com.syveza.app.mvp.ui.activity.IMActivity
import k5.MyView
import base.BaseFragment
import utils.JsonUtils
import api.AppUrls
import event.EventBus
import network.HttpClient
import utils.SpUtils
import utils.StringUtils
import app.ui.binding.FragmentMyBinding
import image.ImageLoader

class MyFragment : BaseFragment<MyPresenter>(), MyView, View.OnClickListener {
    /**
     * Scoped to the host activity through activityViewModels, so other fragments of that activity
     * share the same customerService data and refreshData call.
     */
    private val mainVM: MainVM by activityViewModels()

    companion object {
        private var vipBuySuccess = false

        fun setVipBuySuccess(success: Boolean) {
            vipBuySuccess = success
        }

        /** The coins changed elsewhere: reloads the wallet and hands it on as "update_wallet". */
        fun refresh(wallet: Boolean) {
            if (!wallet) return
            // With false no request is made. The parsed wallet is only posted from here and is not
            // written to any view.
            HttpClient.instance().url(AppUrls.MY_WALLET_URL).success { json ->
                EventBus.post(Event("update_wallet", JsonUtils.fromJson(json, MyWalletBean::class.java)))
            }.build().execute()
        }
    }

    /**
     * Last parsed user response, or null after a failed parse. onClick reads it for the edit
     * screen and to choose the VIP panel's target.
     */
    private var userBean: MyUserBean? = null
    /**
     * Set by onWalletLoaded and by update_wallet events. Only onWalletLoaded updates the coin
     * label.
     */
    private var walletBean: MyWalletBean? = null
    private lateinit var mViewBinding: FragmentMyBinding

    override fun onViewReady(view: View) {
    }

    override fun loadUserInfo() {
        val userInfo = SpUtils.getString("user_info")
        // The cached JSON goes unchanged into onUserInfoLoaded, so an empty or missing cache
        // leaves the views as they are.
        if (StringUtils.isNotEmpty(userInfo)) {
            this.onUserInfoLoaded(userInfo)
        }
    }

    override fun initView(view: View) {
        // Each of these views is handled by onClick, which compares the clicked view by reference
        // against the binding fields, so a view added here also needs a branch there.
        mViewBinding.ivEdit.clickWithDebounce(this)
        mViewBinding.btnIdCopy.clickWithDebounce(this)
        mViewBinding.btnFollowing.clickWithDebounce(this)
        mViewBinding.btnFollowers.clickWithDebounce(this)
        mViewBinding.btnVisitor.clickWithDebounce(this)
        mViewBinding.itemWallet.clickWithDebounce(this)
        mViewBinding.itemBackpack.clickWithDebounce(this)
        mViewBinding.itemBlackList.clickWithDebounce(this)
        mViewBinding.itemSetting.clickWithDebounce(this)
        mViewBinding.ivAvatar.clickWithDebounce(this)
        mViewBinding.layoutVip.clickWithDebounce(this)
        mViewBinding.btnMoments.clickWithDebounce(this)
        // Contact us has its own handler. When customerService has no value yet, the tap does
        // nothing.
        mViewBinding.itemContactUs.clickWithDebounce { v ->
            val serviceEntity = mainVM.customerService.value
            if (serviceEntity != null) {
                IMActivity.start(requireContext(), serviceEntity.name)
            }
        }

        // A true value asks the presenter for user info again so the VIP panel can be redrawn;
        // false is ignored.
        LiveDataBus.with(
            "vip_buy_success",
            Boolean::class.java
        ).observe(
            this
        ) { success: Boolean ->
            if (success) {
                presenter.requestUserInfo()
            }
        }

        LiveDataBus.with(
            "user_config",
            UserConfigBean::class.java
        ).observe(
            this
        ) { it: UserConfigBean ->
            // The wallet entry is hidden for VIP type 2
            mViewBinding.itemWallet.visibility = if (it.data?.vipType == 2) View.GONE else View.VISIBLE
        }

        // This observer sets the entry's visibility, while the tap handler above reads the same
        // LiveData to get the chat target.
        mainVM.customerService.observe(
            this
        ) { customerServiceEntity ->
            mViewBinding.itemContactUs.visibility = if (customerServiceEntity.show) View.VISIBLE else View.GONE
        }
    }

    override fun createContentView(): View {
        // Must run before initView or any callback that reads mViewBinding, since the lateinit
        // property throws until assigned.
        mViewBinding = FragmentMyBinding.inflate(
            layoutInflater
        )
        return mViewBinding.root
    }

    override fun receiverEvent(event: Event<*>) {
        // Any other code is ignored. The cast expects the MyWalletBean that refresh posts, and the
        // value is only stored.
        if (event.code == "update_wallet") {
            walletBean = event.data as MyWalletBean
        }
    }

    override fun createPresenter(): MyPresenter {
        return MyPresenter(this)
    }

    /**
     * Both branches set the same icon and background. They differ in which text layout is visible,
     * the tip lines and the button label. A null vipBean or missing nested fields count as not
     * VIP.
     */
    private fun updateVipStatus(vipBean: MyUserBean?) {
        val isVip = vipBean?.data?.user?.isVip ?: false
        if (isVip) {
            mViewBinding.ivVipIcon
                .setImageResource(R.mipmap.js)
            mViewBinding.layoutUnVipText.visibility = View.GONE
            mViewBinding.layoutVipText.visibility = View.VISIBLE
            mViewBinding.layoutVip
                .setBackgroundResource(R.drawable.r1)
            // isVip can only be true if the safe-call chain reached the user, so vipBean is
            // non-null here. A null or blank end date hides the tip with INVISIBLE, which keeps
            // its space in the layout.
            val vipValidEnd = vipBean.data?.info?.vipValidEnd
            if (vipValidEnd == null || vipValidEnd.isBlank()) {
                mViewBinding.tvTipTime.visibility = View.INVISIBLE
            } else {
                mViewBinding.tvTipTime.visibility = View.VISIBLE
                mViewBinding.tvTipTime.text = getString(
                  R.string.tq, vipValidEnd
                )
            }

            mViewBinding.tvVipBtn.setTextColor(Color.WHITE)
            mViewBinding.tvVipBtn.setText(
              R.string.ts
            )
        } else {
            mViewBinding.ivVipIcon
                .setImageResource(R.mipmap.js)
            mViewBinding.layoutUnVipText.visibility = View.VISIBLE
            mViewBinding.layoutVipText.visibility = View.GONE
            mViewBinding.layoutVip
                .setBackgroundResource(R.drawable.r1)
            // The literal formatted into the string is also the text SpanUtil searches for when it
            // enlarges and recolours. Argument and highlight must therefore match exactly; for
            // example, "8000" below is both inserted into R.string.tu and styled at size 19.
            val firstTip = SpanUtil.create()
                .addSection(
                  getString(
                    R.string.tt,
                    "VIP ",
                  )
                )
            firstTip.setTextSize("VIP ", 19)
            firstTip.setForeColor(
                  "VIP ",
                  Color.parseColor("#FFEC93"),
                )
            firstTip.showIn(mViewBinding.tvUnTipFirst)

            val secondTip = SpanUtil.create().addSection(
              getString(
                R.string.tu,
                "8000"
              )
            )
            secondTip.setTextSize("8000", 19)
            secondTip.setForeColor(
                  "8000",
                  Color.parseColor("#FFEC93")
                )
            secondTip.showIn(mViewBinding.tvUnTipSecond)


            mViewBinding.tvVipBtn.setTextColor(Color.WHITE)
            mViewBinding.tvVipBtn.setText(
              R.string.tp
            )
        }
    }

    override fun onClick(view: View) {
        // Only the exact binding views match a branch; a view with no branch is ignored.
        if (view === mViewBinding.btnMoments) {
            AppNavigator.openMoments(
                requireContext()
            )
        } else if (view === mViewBinding.itemSetting) {
            AppNavigator.startSetting(
                requireContext()
            )
        } else if (view === mViewBinding.ivEdit) {
            // The bundle is passed even when empty, so EditInfoActivity still opens before user
            // info loads, just without myUserBean.
            val bundle = Bundle()
            if (userBean != null) {
                bundle.putSerializable("myUserBean", userBean)
            }
            openActivity(EditInfoActivity::class.java, bundle)
        } else if (view === mViewBinding.itemWallet) {
            RechargeDialogHelper.show(
                requireContext(),
                childFragmentManager,
                "from=myTab"
            )
        } else if (view === mViewBinding.itemBlackList) {
            AppNavigator.startBlackList(
                requireContext()
            )
        } else if (view === mViewBinding.btnFollowing) {
            AppNavigator.startFollowing(
                requireContext()
            )
        } else if (view === mViewBinding.btnFollowers) {
            AppNavigator.startFollowers(
                requireContext(),
                false
            )
        } else if (view === mViewBinding.btnVisitor) {
            AppNavigator.startVisitors(
                requireContext()
            )
        } else if (view === mViewBinding.btnIdCopy) {
            // Copies whatever the ID label currently shows, as set by onUserInfoLoaded.
            ClipboardUtils.copyText(
                "syveza_id", mViewBinding.tvUserId.text.toString()
            )
            ToastUtils.showShort(getString(R.string.j))
        } else if (view === mViewBinding.ivAvatar) {
            // Uses MyApplication.currentUser, so this branch does not depend on userBean having
            // loaded.
            AppNavigator.openUserProfile(
                requireContext(), MyApplication.currentUser.id.toString()
            )
        } else if (view === mViewBinding.layoutVip) {
            // Decided from the last loaded userBean. Before it loads, the tap opens the VIP
            // dialog.
            val isVip = userBean?.data?.user?.isVip ?: false
            if (isVip) {
                AppNavigator.startVipCenter(requireContext())
            } else {
                RechargeDialogHelper.showVipDialog(
                    requireContext(),
                    childFragmentManager,
                    "from=myTab"
                )
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, so coming back from edit, wallet or VIP screens reloads user and
        // wallet data.
        super.onResume()
        mainVM.refreshData()
        presenter.requestUserInfo()
        presenter.requestWalletInfo()
    }

    override fun onUserInfoLoaded(response: String) {
        val vipBean = JsonUtils.fromJson(
          response,
          MyUserBean::class.java
        )
        // Overwritten even by a null parse, which also resets what onClick reads.
        userBean = vipBean
        if (vipBean != null) {
            val userData = vipBean.data
            val bean = userData?.user
            ImageLoader.loadImage(
                context,
                bean?.avatar,
                mViewBinding.ivAvatar,
                R.mipmap.av
            )
            mViewBinding.tvNickname.text = bean?.nickname
            // String templates turn a null bean or field into the literal text "null".
            mViewBinding.tvAge.text = "${bean?.age}"
            mViewBinding.tvUserId.text = "${bean?.cuteId}"
            if (bean != null) {
                // The host context must be a FragmentActivity; the cast fails otherwise.
                val regionIv = bean.getRegionIv(
                  context as FragmentActivity
                )
                ImageLoader.loadResource(
                    requireContext(), regionIv, mViewBinding.ivRegion
                )
            }

            // Counters are assigned directly, so a null count leaves the label empty.
            mViewBinding.tvFollowingNum.text = bean?.followingsCount
            mViewBinding.tvFollowersNum.text = bean?.followersCount
            mViewBinding.tvVisitorNum.text = bean?.visitorCount
            mViewBinding.tvMoments.text = bean?.postCount
            // Passes userBean, which was just set to vipBean.
            updateVipStatus(userBean)
        }
    }

    override fun onWalletLoaded(response: String) {
        val bean = JsonUtils.fromJson(
          response,
          MyWalletBean::class.java
        )
        walletBean = bean
        if (bean != null) {
            val mWallet = bean.data
            // Coins are shown only when bean, data and wallet are all non-null; otherwise the
            // previous text stays.
            if (mWallet != null) {
                val wallet = mWallet.wallet
                if (wallet != null) {
                    mViewBinding.tvMyCoins.text = wallet.gold.toString()
                }
            }
        }
    }
}
