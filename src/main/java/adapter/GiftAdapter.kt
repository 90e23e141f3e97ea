/*
 * Binds each received gift: its icon, loaded through the adapter's context, its name, and the
 * count after an x, e.g. count 3 shows x3.
 */
package adapter

import app.cylatix.sweet.R
import app.ui.binding.ImageTextBinding
import com.syveza.app.mvp.bean.PersonalGiftBean
import image.ImageLoader

/** The gifts wall of a user page: each gift received, its name and how many came. */
class GiftAdapter : BaseBindingAdapter<ImageTextBinding, PersonalGiftBean.Gift>() {
    override fun onBind(binding: ImageTextBinding, data: PersonalGiftBean.Gift, position: Int) {
        ImageLoader.loadImage(context, data.icon, binding.image, R.mipmap.er)
        binding.text1.text = data.name
        binding.text2.text = "x" + data.count
    }
}
