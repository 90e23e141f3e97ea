/*
 * Binds each product row's name and price text; priceOf is shared with VipDialog.
 */
package app.cylatix.syveza.pay

import adapter.BaseBindingAdapter
import app.ui.binding.CoinPriceItemBinding
import com.syveza.app.mvp.bean.RechargeBean

/** Rows of coin or VIP products: the name and the Google Play price. */
class RechargeProductAdapter : BaseBindingAdapter<CoinPriceItemBinding, RechargeBean.RechargeItemBean>() {

    override fun onBind(binding: CoinPriceItemBinding, data: RechargeBean.RechargeItemBean, position: Int) {
        binding.tvCoin.text = data.name
        binding.tvPrice.text = priceOf(data)
    }

    companion object {
        /** The Google Play price, e.g. "$4.99". */
        fun priceOf(item: RechargeBean.RechargeItemBean): String {
            // Takes the first channel marked as Google Pay; a product without one, or without its
            // price, shows an empty string.
            val price = item.channelList?.firstOrNull { it.channel?.isGooglePay == true }?.price ?: return ""
            // A null symbol or amount adds nothing; toPlainString keeps an amount like 4.99 out of
            // exponent form.
            return "${price.symbol.orEmpty()}${price.money?.toPlainString().orEmpty()}"
        }
    }
}
