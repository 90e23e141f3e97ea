/*
 * Fills the card from the entity's character and info parts. Either may be null, which leaves the
 * matching text empty. The avatar, name and example picture are then bound to the item click
 * listener.
 */
package adapter

import android.view.View
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.ui.binding.ProfileCardBinding
import image.ImageLoader

/** The AI character's card above its chat: avatar, name, sex and age, price, short intro and example picture. */
class HeaderAdapter : BaseBindingAdapter<ProfileCardBinding, AiDetailEntity>() {

    override fun onBindData(binding: ProfileCardBinding, data: AiDetailEntity, position: Int) {
        val character = data.character
        ImageLoader.loadImage(context, character?.avatar, binding.ivAvatar, R.mipmap.av)
        binding.tvName.text = character?.name
        // The sex badge carries the age as its text. Its background is one drawable for gender M
        // and the other for anything else, including null.
        binding.tvSex.text = character?.age?.toString()
        binding.tvSex.setBackgroundResource(if (character?.gender == "M") R.drawable.s4 else R.drawable.tb)
        // With showPrice false the price is GONE, so its row takes no space.
        if (data.showPrice) {
            binding.tvPrice.text = context.getString(R.string.a9t, character?.goldPrice.toString())
            binding.tvPrice.visibility = View.VISIBLE
        } else {
            binding.tvPrice.visibility = View.GONE
        }
        binding.tvIntro.text = data.info?.shortIntro
        binding.tvContent.text = data.info?.scenario
        binding.image.setImageUrl(data.info?.exampleImage)
    }

    /** The card's avatar, name and picture open the character's page. */
    override fun onBindItem(data: AiDetailEntity, position: Int, binding: ProfileCardBinding) {
        bindClick(binding.ivAvatar, data, position, binding)
        bindClick(binding.tvName, data, position, binding)
        bindClick(binding.image, data, position, binding)
    }
}
