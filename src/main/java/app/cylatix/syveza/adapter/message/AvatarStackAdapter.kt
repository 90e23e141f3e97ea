package app.cylatix.syveza.adapter.message

import android.annotation.SuppressLint
import android.view.View
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.base.ListResponse
import adapter.BaseBindingAdapter
import app.ui.binding.ConversationItemBinding
import image.ImageLoader

class AvatarStackAdapter : BaseBindingAdapter<ConversationItemBinding, ListResponse<LiveStreamUserEntity>>() {
    @SuppressLint("SetTextI18n")
    override fun onBindData(binding: ConversationItemBinding, data: ListResponse<LiveStreamUserEntity>, position: Int) {
        ImageLoader.loadAvatar(context,data.list!![0].avatar,binding.ivAvatar4)
        if(data.list!!.size>1){
            ImageLoader.loadAvatar(context,data.list!![1].avatar,binding.ivAvatar3)
            binding.ivAvatar3.visibility = View.VISIBLE
        }else{
            binding.ivAvatar3.visibility = View.GONE
        }

        if(data.list!!.size>2){
            ImageLoader.loadAvatar(context,data.list!![2].avatar,binding.ivAvatar2)
            binding.ivAvatar2.visibility = View.VISIBLE
        }else{
            binding.ivAvatar2.visibility = View.GONE
        }

        if(data.list!!.size>3){
            ImageLoader.loadAvatar(context,data.list!![3].avatar,binding.ivAvatar1)
            binding.ivAvatar1.visibility = View.VISIBLE
        }else{
            binding.ivAvatar1.visibility = View.GONE
        }

        if(data.total<=0){
            binding.tvUnreadNum.visibility = View.GONE
        }else{
            binding.tvUnreadNum.visibility = View.VISIBLE

            if(data.total>99){
                binding.tvUnreadNum.text = "99+"
            }else{
                binding.tvUnreadNum.text = data.total.toString()
            }
        }
    }

}
