/*
 * Fills the coin dialog: fixed texts, the visibility of the VIP offer, and the product list loaded
 * from the recharge URL, where a tap starts a Google Play purchase through PayDialog.buy.
 */
package app.cylatix.syveza.pay

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import api.AppUrls
import app.cylatix.sweet.R
import app.ui.binding.CoinPriceItemBinding
import app.ui.binding.RechargeVipBinding
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.RechargeBean

/**
 * The coin recharge dialog: the balance and the coin products; tapping one buys it. Type 1 also
 * offers VIP to a user who is not VIP.
 */
class RechargeDialog : PayDialog<RechargeVipBinding>() {

    override fun initView() {
        binding.tvCoinTitle.setText(R.string.a3)
        binding.btnGetVip.setText(R.string.tp)
        binding.tvVipContent.setText(R.string.aac)
        // Both must hold: type 1, as given by newInstance(1, from), and a current user who is not
        // VIP; any other type hides the three VIP views.
        val offerVip = arguments?.getInt("type") == 1 && !MyApplication.currentUser.isVip
        listOf(binding.buyVipView, binding.btnGetVip, binding.tvVipContent).forEach { it.isVisible = offerVip }
        // Hands the sale and its result callback to a VipDialog with the same from value, then
        // closes this one without reporting.
        binding.btnGetVip.setOnClickListener { handOver(VipDialog.newInstance(from)) }
        // Tapping the empty view closes the dialog; unless a purchase was paid, onDismiss reports
        // false.
        binding.emptyView.setOnClickListener { dismiss() }
        binding.rvRechargeV2.layoutManager = LinearLayoutManager(context)
        binding.rvRechargeV2.adapter = adapter
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<CoinPriceItemBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(view: View, data: RechargeBean.RechargeItemBean, position: Int, binding: CoinPriceItemBinding) {
                buy(data)
            }
        })
        load(AppUrls.RECHARGE_LIST_URL) {
            binding.tvRechargeV2DialogGold.text = it.gold.toString()
            adapter.setData(it.list)
        }
    }

    companion object {
        fun newInstance(type: Int, from: String) = RechargeDialog().apply { arguments = bundleOf("type" to type, "from" to from) }
    }
}
