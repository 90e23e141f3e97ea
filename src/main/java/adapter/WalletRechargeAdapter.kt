/*
 * Binds each recharge product's name and the price of its first channel, shown as the symbol
 * followed by the plain amount.
 */
package adapter

import app.ui.binding.PriceItemBinding
import com.syveza.app.mvp.bean.RechargeBean

/** The wallet's coin products: the name and the price of the first channel that sells it. */
class WalletRechargeAdapter : BaseBindingAdapter<PriceItemBinding, RechargeBean.RechargeItemBean>() {

    /** A tap on a product. */
    interface OnItemClickListener : BaseBindingAdapter.OnItemClickListener<PriceItemBinding, RechargeBean.RechargeItemBean>

    fun setDatas(list: List<RechargeBean.RechargeItemBean>?) = setData(list)

    override fun onBind(binding: PriceItemBinding, data: RechargeBean.RechargeItemBean, position: Int) {
        binding.tvCoin.text = data.name
        val price = data.channelList?.firstOrNull()?.price
        /**
         * A product without channels shows an empty price, and a missing symbol or amount drops
         * only that part.
         */
        binding.tvPrice.text = if (price == null) "" else "${price.symbol.orEmpty()}${price.money?.toPlainString().orEmpty()}"
    }
}
