/*
 * Runs the wallet screen, which shows the gold balance, the recharge price list and, for non-VIP
 * users, a looping VIP banner. A price click reaches startRecharge, either directly for one
 * channel or through a channel dialog for several. Google Pay goes to the view model, and other
 * channels create an order. The order result opens the pay link in Chrome, a browser, an in-app
 * web page or by deeplink, and keeps payBean. onResume uses payBean to query the pay status until
 * a successful status reply clears it. Each step reports a PayLogParams event.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.MonthSignInRewardDialog
import app.cylatix.syveza.dialog.CommonDialog
import app.cylatix.syveza.entity.PayLogParams
import app.cylatix.syveza.mvvm.vm.WalletVM
import app.cylatix.syveza.util.AppNavigator

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.PayBean
import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VipBannerBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog
import com.google.gson.Gson
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

import adapter.WalletRechargeAdapter

import app.cylatix.sweet.R

import app.ui.binding.WalletBinding
import app.ui.binding.PriceItemBinding as RechargeItemBinding

import ext.setOnEnduringClickListener as singleClick

class WalletUI : TransparentStatusBarUI<WalletBinding>() {

    private val viewModel by viewModels<WalletVM>()

    private lateinit var walletAdapter: WalletRechargeAdapter
    private var selectedChannel: RechargeBean.ChannelBean? = null
    private var payTypeDialog: RechargePayTypeDialog? = null
    /**
     * Holds the order returned by createOrderResult. onResume checks its status while it is set,
     * and payStatusResult resets it to null after a successful reply.
     */
    private var payBean: PayBean.DataBeanX? = null
    /**
     * Id of the last clicked price, set before any channel handling so the order and review logs
     * carry it.
     */
    private var selectedPriceId: String? = null
    /**
     * Set to the clicked row's position only when a recharge actually starts; -1 until then.
     */
    private var selectedPosition = -1
    /**
     * Taken from the opening intent's key_param extra, empty when absent, and passed on to Google
     * Pay and createOrder.
     */
    private var entryParam = ""

    override fun initData() {
        super.initData()
        // Asks for the wallet data once at setup; the observers registered in initObservers render
        // what comes back.
        viewModel.loadData()
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)

        viewModel.walletInfo().observe(this, Observer {
            mViewBinding.tvWalletGold.text = it.wallet?.gold?.toString()
        })
        viewModel.rechargeList().observe(this, Observer {
            walletAdapter.setDatas(it?.list)
            walletAdapter.notifyDataSetChanged()
        })


        // A true result shows the success toast, tells the view model and closes the channel
        // dialog if one was opened. A false result only shows the failure toast.
        viewModel.googlePayResult().observe(this) {
            if (it) {
                ToastUtils.showShort(R.string.a6e)
                viewModel.onPaySuccess()
                payTypeDialog?.dismiss()
            } else ToastUtils.showShort(R.string.a6b)
        }

        // Handles the order created in startRecharge. One PayLogParams is filled by whichever
        // branch runs and is reported once at the end.
        viewModel.createOrderResult().observe(this) {
            val params = PayLogParams()
            params.setUserId(MyApplication.currentUser.id.toString())
            params.setType("recharge")
            params.setPriceId(this.selectedPriceId)



            // Keeping the order in payBean is what lets onResume check its status after the user
            // returns from the pay page.
            if (it.isSuccess) {
                this.payBean = it.data
                params.setPaymentId(payBean?.paymentId.toString())
                params.setChannelName(payBean?.channelName)
                params.setSubChannelName(payBean?.subChannelName)
                params.setName("eve_payment_start")
                params.setUri(payBean?.data?.payInfo)
                // The order type picks how the pay link opens: h5 goes to a browser or
                // WebActivity, deeplink goes to any app that handles the URI, and anything else is
                // logged as failed with a toast.
                if ("h5" == payBean?.type) {
                    // Google web pay targets Chrome first. If starting it throws, for example with
                    // no Chrome installed, the default browser is tried. If that throws too, a
                    // toast is shown and the state is logged as failed.
                    if (PayBean.matchGoogleWebPay(payBean?.channelName, payBean?.subChannelName)) {
                        // Google Chrome
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(payBean?.data?.payInfo))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // 包名：Google Chrome 浏览器的包名为 com.android.chrome
                            intent.setPackage("com.android.chrome");
                            this.startActivity(intent);
                            params.setTarget("chrome")
                            params.setState("success")
                            // Besides the start log built in params, a separate eve_payment_review
                            // event is reported for the Chrome target.
                            logPayTarget("chrome")


                        } catch (e: Exception) {
                            // The review event goes out before the browser is tried, so it is
                            // logged even when that start then fails.
                            logPayTarget("default_browser")
                            try {
                                params.setTarget("default_browser")
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(payBean?.data?.payInfo))
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                this.startActivity(intent);
                                params.setState("success")
                            } catch (error: Exception) {
                                ToastUtils.showShort(R.string.sz)
                                params.setState("failed")
                                params.setMessage(error.toString())

                            }
                        }

                    } else {
                        // Other h5 channels open inside WebActivity with the link and a title.
                        // There is no catch around this start, so the state is set to success
                        // directly.
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", payBean?.data?.payInfo)
                        intent.putExtra("title", getString(R.string.a6a))
                        startActivity(intent)

                        params.setTarget("webview")
                        params.setState("success")
                    }
                } else if ("deeplink" == payBean?.type) {
                    try {
                        params.setTarget("deeplink")
                        val uri = Uri.parse(payBean?.data?.payInfo)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // 开启跳转意图
                        this.startActivity(intent)
                        params.setState("success")
                    } catch (error: Exception) {
                        params.setState("failed")
                        params.setMessage(error.toString())
                        ToastUtils.showShort(R.string.sz)
                    }


                } else {
                    params.setState("failed")
                    params.setMessage(getString(R.string.sz))
                    ToastUtils.showShort(R.string.sz)
                }
            } else {
                ToastUtils.showShort(it.msg)
                params.setName("eve_payment_created")
                params.setMessage(Gson().toJson(it))

            }
            viewModel.reportPayLog(params)
        }


        // Receives the result of checkPayStatus from onResume. It reads payBean for the log
        // fields, which is why payBean is cleared only at the end of this block.
        viewModel.payStatusResult().observe(this) {
            val params = PayLogParams()
            params.setUserId(MyApplication.currentUser.id.toString())
            params.setName("eve_payment_state_check")
            params.setType("recharge")

            params.setPaymentId(payBean?.paymentId.toString())
            params.setChannelName(payBean?.channelName)
            params.setSubChannelName(payBean?.subChannelName)
            params.setUri(payBean?.data?.payInfo)


            // A reply with isSuccess false is neither logged nor clears payBean, so the next
            // onResume asks again.
            if (it.isSuccess) {

                // Inside a successful reply, data.success separates a paid order from an unpaid
                // one.
                if (it.data?.success == true) {
                    ToastUtils.showShort(R.string.a6e)
                    params.setState("success")
                    params.setMessage(it.msg)

                    viewModel.onPaySuccess()
                    payTypeDialog?.dismiss()

                } else {
                    params.setState("failed")
                    params.setMessage(it.msg)

                    ToastUtils.showShort(R.string.t2)
                }
                // Clearing payBean stops onResume from checking this order again, whether or not
                // it was paid.
                this.payBean = null
                viewModel.reportPayLog(params)
            }
        }
        //监听是否购买成功
        LiveDataBus.with("vip_buy_success", Boolean::class.java)
            .observe(this) {
                // After a VIP purchase, the bonus tip hides, the banner is re-evaluated against
                // the new VIP flag and the wallet reloads.
                if (it) {
                    mViewBinding.rechargeBonusTip.visibility = View.GONE
                    refreshBannerVisibility()
                    viewModel.refreshWallet()
                }
            }

        // Charge order paid => wallet gold back event
        LiveDataBus.with("ws/payment/success")
            .observe(this) {
                viewModel.refreshWallet()
            }

        // User config
        (LiveDataBus.with(
            "user_config",
            UserConfigBean::class.java
        ).value)?.apply {
            // The user_config value is read once here rather than observed, so later posts on that
            // key leave these views as set now. A null value leaves both as the layout defines
            // them.
            mViewBinding.rechargeBonusTip.visibility =
                if (data?.canPayCheckIn == true) View.VISIBLE else View.GONE
            mViewBinding.monthSignIn.visibility =
                if (data?.largeRechargeCanSign == true) View.VISIBLE else View.GONE
        }

        // The start of a pay-user check-in hides the bonus tip and reloads the wallet.
        LiveDataBus.with("ws/checkIn/payUser/start")
            .observe(this) {
                mViewBinding.rechargeBonusTip.visibility = View.GONE
                viewModel.refreshWallet()
            }
        LiveDataBus.with("ws/checkIn/largeRecharge/start")
            .observe(this) {
                // The monthly sign-in entry is only ever shown by this event, never hidden.
                mViewBinding.monthSignIn.visibility = View.VISIBLE
            }


        // The five banner pages are built locally. Only the last page uses the config value,
        // formatting monthlyGoldBonus into its text.
        viewModel.vipConfig().observe(this) {
            setBannerList(
                listOf(
                    VipBannerBean(
                        R.mipmap.jk,
                        getString(R.string.aab),
                        getString(R.string.aac)
                    ),
                    VipBannerBean(R.mipmap.jl, getString(R.string.aad), getString(R.string.aae)),
                    VipBannerBean(R.mipmap.jm, getString(R.string.aaf), getString(R.string.aah)),
                    VipBannerBean(R.mipmap.jn, getString(R.string.aai), getString(R.string.aa8)),
                    VipBannerBean(
                        R.mipmap.jo,
                        getString(R.string.aa9),
                        getString(R.string.aa_, it.monthlyGoldBonus.toString())
                    )
                )
            )
        }

        viewModel.rechargeRefresh().observe(this) {
            try {
                // Rebinds every banner page so each one runs onBindView again. Any exception here
                // is dropped and the banner stays as it was.
                mViewBinding.banner.adapter.also { a ->
                    a.notifyItemRangeChanged(0, a.itemCount)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun logPayTarget(target: String) {
        val params = PayLogParams()
        params.setUserId(MyApplication.currentUser.id.toString())
        params.setName("eve_payment_review")
        params.setType("recharge")
        params.setPriceId(this.selectedPriceId)
        params.setChannelName(payBean?.channelName)
        params.setSubChannelName(payBean?.subChannelName)
        params.setPaymentId(payBean?.paymentId.toString())
        params.setUri(payBean?.data?.payInfo)
        params.setTarget(target)

        val uri = Uri.parse(payBean?.data?.payInfo)

        //scheme和host都为空则置为失败
        if (uri.scheme.isNullOrEmpty() && uri.host.isNullOrEmpty()
        ) {
            params.setState("failed")
        } else {
            params.setState("success")
        }

        viewModel.reportPayLog(params)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        // These flags record in MyApplication that the wallet page is open; onDestroy flips both
        // back.
        MyApplication.getInstance().walletPageOpen = true
        MyApplication.getInstance().walletPageClosed = false

        // Load entry param from intent
        entryParam = this.intent.getStringExtra("key_param") ?: ""

        //动态设置marginTop
        val params = mViewBinding.viewTitleBar.layoutParams
        (params as ViewGroup.MarginLayoutParams).topMargin = BarUtils.getStatusBarHeight()
        mViewBinding.rvWalletRecharge.layoutManager = LinearLayoutManager(this)

        walletAdapter = WalletRechargeAdapter()
        // Starts from the list cached in MyApplication, so rows appear before rechargeList
        // delivers fresh data.
        walletAdapter.setDatas(MyApplication.getInstance().rechargeList)
        mViewBinding.rvWalletRecharge.adapter = walletAdapter
        walletAdapter.setOnItemClickListener(object : WalletRechargeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                data: RechargeBean.RechargeItemBean,
                position: Int,
                binding: RechargeItemBinding
            ) {
                // Recorded before the channel checks, so it changes even when the click goes no
                // further.
                selectedPriceId = data.id.toString()

                val params = PayLogParams()
                params.setUserId(MyApplication.currentUser.id.toString())
                params.setName("eve_price_click")
                params.setType("recharge")
                params.setPriceId(data.id.toString())
                viewModel.reportPayLog(params)


                // channelCount is null when channelList is null, which is neither 0 nor 1, so that
                // case falls through to the channel dialog.
                val channelCount = data.channelList?.size
                val singleChannel = channelCount == 1
                val noChannel = channelCount == 0

                if (noChannel) {
                    return
                }


                if (singleChannel) {
                    selectedPosition = position
                    startRecharge(data, data.channelList?.get(0))
                    return
                }


                // Display dialog to select recharge type (multi channels)
                payTypeDialog = RechargePayTypeDialog(0, data)
                // The dialog is kept in payTypeDialog so a later pay success can dismiss it.
                // selectedPosition changes only once a channel is picked.
                payTypeDialog?.setOnChannelSelectListener { channelSelected ->
                    selectedPosition = position
                    startRecharge(data, channelSelected)
                }
                payTypeDialog?.show(supportFragmentManager)
            }
        })

        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.flWalletRecord.setOnClickListener {
            AppNavigator.openWalletRecord(this)
        }

        mViewBinding.monthSignIn.singleClick {
            MonthSignInRewardDialog().show(this)
        }

        refreshBannerVisibility()
    }

    /**
     * Logs the payment click, then takes one of three paths. Google Pay launches directly, Google
     * web pay asks for confirmation before creating the order, and any other channel creates the
     * order at once.
     */
    private fun startRecharge(
        data: RechargeBean.RechargeItemBean,
        channelSelected: RechargeBean.ChannelBean?
    ) {
        // 2. Log recharge event
        val params = PayLogParams()
        params.setUserId(MyApplication.currentUser.id.toString())
        params.setName("eve_payment_click")
        params.setType("recharge")
        params.setPriceId(data.id.toString())

        params.setChannelName(channelSelected?.channel?.channelName)
        params.setSubChannelName(channelSelected?.channel?.subChannelName)
        viewModel.reportPayLog(params)



        // 3.1 Check if google pay
        if (channelSelected?.channel?.isGooglePay == true) {
            // Without a product id, Google Pay is not started, so the click ends here after the
            // click log.
            if (data.iapProductId.isNullOrEmpty()) return
            viewModel.launchGooglePay(
                this,
                data.iapProductId.toString(),
                data.id,
                data.specialPriceId,
                entryParam
            )
            return
        }

        // 3.2 Google web pay asks for confirmation first
        selectedChannel = channelSelected
        // Both buttons log eve_payment_pending, with state cancel or ok; only ok goes on to create
        // the order.
        if (PayBean.matchGoogleWebPay(channelSelected?.channel?.channelName,
                channelSelected?.channel?.subChannelName)) {
            CommonDialog.Builder()
                .setContent(getString(R.string.t3))
                .setNegativeButton(getString(R.string.a1s)) {
                    val params = PayLogParams()
                    params.setUserId(MyApplication.currentUser.id.toString())
                    params.setName("eve_payment_pending")
                    params.setType("recharge")
                    params.setPriceId(data.id.toString())
                    params.setChannelName(channelSelected?.channel?.channelName)
                    params.setSubChannelName(channelSelected?.channel?.subChannelName)

                    params.setState("cancel")
                    viewModel.reportPayLog(params)

                    it.dismissAllowingStateLoss()
                }
                .setPositiveButton(getString(R.string.a24)) {
                    val params = PayLogParams()
                    params.setUserId(MyApplication.currentUser.id.toString())
                    params.setName("eve_payment_pending")
                    params.setType("recharge")
                    params.setPriceId(data.id.toString())
                    params.setChannelName(channelSelected?.channel?.channelName)
                    params.setSubChannelName(channelSelected?.channel?.subChannelName)
                    params.setState("ok")
                    viewModel.reportPayLog(params)

                    viewModel.createOrder(
                        data.id.toString(),
                        channelSelected?.channel?.id.toString(),
                        this.entryParam, data.specialPriceId
                    )//去创建充值信息
                    it.dismissAllowingStateLoss()
                }
                .build()
                .show(supportFragmentManager)
            return
        }


        // Start pay
        viewModel.createOrder(
            data.id.toString(),
            channelSelected?.channel?.id.toString(),
            this.entryParam, data.specialPriceId
        )//去创建充值信息
    }

    private fun refreshBannerVisibility() {
        // Reads the current VIP flag on every call, so a call after a purchase hides the banner.
        mViewBinding.banner.visibility = if (MyApplication.currentUser.isVip) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // walletInBackground stays true from onStop until the next onResume.
        MyApplication.walletInBackground = true
    }

    override fun onResume() {
        super.onResume()
        // Returning from an external browser or app resumes this screen. A kept order whose type
        // is not app and whose paymentId is positive then has its status checked.
        payBean?.let {
            if (it.type != "app") {
                if (it.paymentId > 0) {
                    viewModel.checkPayStatus(it.paymentId.toString())
                }
            }
        }
        MyApplication.walletInBackground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the price list adapter as the page goes away, and marks the wallet page closed
        // for other code reading MyApplication.
        mViewBinding.rvWalletRecharge.adapter = null
        MyApplication.getInstance().walletPageOpen = false
        MyApplication.getInstance().walletPageClosed = true
    }


    private fun setBannerList(bannerBeans: List<VipBannerBean>) {
        // Shown as refreshBannerVisibility says: VIP users do not see it.
        refreshBannerVisibility()
        // Sets up a five-second auto loop with a centred circle indicator, tied to this activity's
        // lifecycle. Each call installs a fresh VipBannerAdapter with the given pages.
        mViewBinding.banner
            .isAutoLoop(true).setLoopTime(5000)
            .setIndicator(CircleIndicator(this), true)
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .also { banner ->
                banner.addBannerLifecycleObserver(this)
                banner.setAdapter(VipBannerAdapter(bannerBeans, this))
            }
    }


}
