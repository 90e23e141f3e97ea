/*
 * Binds one AI conversation header row in one of two layouts, chosen by how many characters the
 * entry's list holds. With exactly one character, the full row in view1 shows avatar, name, time,
 * preview text and an unread badge. With any other count, view1 is hidden and view2 shows only the
 * first character's avatar plus a badge. onPostBind then attaches the avatar click, but only for
 * the single-character layout.
 */
package app.cylatix.syveza.adapter.message

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.syveza.entity.ai.AiListEntity
import app.cylatix.sweet.R
import app.ui.binding.ConversationHeaderBinding
import helper.DateFormatter
import image.ImageLoader

/**
 * Ai聊天列表
 */
class AiChatListAdapter : BaseBindingAdapter<ConversationHeaderBinding, AiListEntity>() {

    /**
     * The list must be non-null and non-empty: `!!` throws on null, and data.list[0] in either
     * branch throws on an empty list.
     */
    override fun onBind(binding: ConversationHeaderBinding, data: AiListEntity, position: Int) {
        if (data.list!!.size == 1) {
            binding.view1.root.visibility = View.VISIBLE
            binding.view2.visibility = View.GONE
            val aiCharacterEntity = data.list[0]
            ImageLoader.loadImage(
                context,
                aiCharacterEntity.character!!.avatar,
                binding.view1.civAvatar,
                R.mipmap.av
            )
            binding.view1.tvNickName.text = aiCharacterEntity.character.name
            // With a last message, the row shows that message's time and preview. Without one, it
            // shows the current time and the character's short intro, which must be non-null.
            if (data.lastMessage != null) {
                binding.view1.tvTime.text =
                    DateFormatter.formatTime(data.lastMessage.timestamp())
                // Type 1 shows the message content; any other type a fixed string.
                when (data.lastMessage.messageType()) {
                    1 ->{
                        binding.view1.tvContent.text = data.lastMessage.content()
                    }
                    else ->{
                        binding.view1.tvContent.text =context.getString(R.string.a5o)
                    }
                }

            } else {
                binding.view1.tvTime.text =
                    DateFormatter.formatTime(System.currentTimeMillis())
                binding.view1.tvContent.text = aiCharacterEntity.info!!.shortIntro
            }
            // The badge is capped at two digits: 5 shows "5" and 150 shows "99+". Zero or a
            // negative count hides the badge.
            if(data.unreadCount>0){
                if(data.unreadCount>99){
                    binding.view1.tvUnreadNum.text = "99+"
                }else{
                    binding.view1.tvUnreadNum.text = data.unreadCount.toString()
                }
                binding.view1.tvUnreadNum.visibility = View.VISIBLE
            }else{
                binding.view1.tvUnreadNum.visibility = View.GONE
            }
        } else {
            // Every count other than one lands here, including several characters, and only the
            // first character's avatar is drawn.
            binding.view1.root.visibility = View.GONE
            binding.view2.visibility = View.VISIBLE
            val aiCharacterEntity = data.list[0]
            ImageLoader.loadImage(
                context,
                aiCharacterEntity.character!!.avatar,
                binding.ivAvatar,
                R.mipmap.av
            )
            if(data.unreadCount>0){
                if(data.unreadCount>99){
                    binding.tvUnreadNum1.text = "99+"
                }else{
                    binding.tvUnreadNum1.text = data.unreadCount.toString()
                }
                binding.tvUnreadNum1.visibility = View.VISIBLE
            }else{
                binding.tvUnreadNum1.visibility = View.GONE
            }
        }
    }

    override fun onPostBind(
        data: AiListEntity,
        position: Int,
        binding: ConversationHeaderBinding
    ) {
        super.onPostBind(data, position, binding)
        // The click is wired only when the list has one character, because otherwise view1 and its
        // avatar are hidden.
        if (data.list!!.size == 1) {
            binding.view1.civAvatar.bindItemClick(data, position, binding)
        }
    }

}
