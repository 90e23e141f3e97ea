/*
 * Fills the VIP dialog from the VIP list URL and keeps one chosen product, whose price it shows;
 * Pay buys only the chosen one through PayDialog.buy.
 */
package app.cylatix.syveza.pay

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseBindingAdapter
import api.AppUrls
import app.cylatix.sweet.R
import app.cylatix.syveza.bus.LiveDataBus
import app.ui.binding.CoinPriceItemBinding
import app.ui.binding.VipPayBinding
import com.syveza.app.mvp.bean.RechargeBean

/**
 * The VIP dialog: the VIP products; tapping one chooses it and Pay buys it. A verified purchase is
 * told on "vip_buy_success".
 */
class VipDialog : PayDialog<VipPayBinding>() {

    /**
     * Null until the list arrives or a row is tapped; Pay does nothing while it is null.
     */
    private var chosen: RechargeBean.RechargeItemBean? = null

    override fun initView() {
        binding.vipDesc.setText(R.string.aac)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object :
            BaseBindingAdapter.OnItemClickListener<CoinPriceItemBinding, RechargeBean.RechargeItemBean> {
            override fun onItemClick(view: View, data: RechargeBean.RechargeItemBean, position: Int, binding: CoinPriceItemBinding) {
                choose(data)
            }
        })
        binding.btnPay.setOnClickListener {
            // The bus event is sent before dismiss and only for a verified purchase; the dialog's
            // own result follows in onDismiss.
            chosen?.let { buy(it) { LiveDataBus.with("vip_buy_success", Boolean::class.java).value = true } }
        }
        load(AppUrls.VIP_LIST_URL) {
            adapter.setData(it.list)
            // The first product is chosen by default, so Pay works without a tap; an empty list
            // leaves nothing chosen.
            it.list?.firstOrNull()?.let(::choose)
        }
    }

    private fun choose(item: RechargeBean.RechargeItemBean) {
        chosen = item
        binding.tvPrice1.text = RechargeProductAdapter.priceOf(item)
    }

    companion object {
        fun newInstance(from: String) = VipDialog().apply { arguments = bundleOf("from" to from) }
    }
}
