/*
 * Binds each GiftBean into a price item: the icon through ImageLoader with a placeholder, and the
 * price as text.
 */
package gift

import adapter.BaseBindingAdapter
import app.cylatix.sweet.R
import app.ui.binding.GiftPriceItemBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader

/** The gift bar: each gift's icon and price; a tap on a gift calls the item click listener. */
class GiftAdapter2 : BaseBindingAdapter<GiftPriceItemBinding, GiftBean>() {

    override fun onBind(binding: GiftPriceItemBinding, data: GiftBean, position: Int) {
        ImageLoader.loadImage(context, data.icon, binding.ivGift, R.mipmap.av)
        // A null value gives null text, which the TextView shows as empty.
        binding.tvPrice.text = data.value?.toString()
    }
}
