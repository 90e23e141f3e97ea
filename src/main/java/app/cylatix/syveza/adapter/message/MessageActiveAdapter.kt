package app.cylatix.syveza.adapter.message

import app.cylatix.sweet.R
import adapter.BaseBindingAdapter
import com.syveza.app.mvp.bean.MessageActiveBean
import app.ui.binding.HeadAvatarBinding
import image.ImageLoader

/**
 * 聊天界面透出的动态
 */
class MessageActiveAdapter : BaseBindingAdapter<HeadAvatarBinding, MessageActiveBean.DataBean.ListBean>() {


    override fun getItemViewType(): Int = -2

    override fun onBindData(binding: HeadAvatarBinding, data: MessageActiveBean.DataBean.ListBean, position: Int) {
        ImageLoader.loadAvatarWithPlaceholder(context, data.user?.avatar, binding.ivAvatar, R.mipmap.av)
    }

}
