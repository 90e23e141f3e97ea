package app.cylatix.syveza.adapter.message

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.cylatix.syveza.mvvm.repository.NIMRepository
import app.cylatix.sweet.R
import adapter.BaseBindingAdapter
import com.syveza.app.im.custom.GiftAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.ui.binding.MessageItemBinding2
import image.ImageLoader
import utils.ResourceUtil
import helper.DateFormatter

/**
 * 聊天列表适配器
 */
class ConversationAdapter : BaseBindingAdapter<MessageItemBinding2, RecentContact>() {

    @SuppressLint("ResourceAsColor")
    override fun onBindData(binding: MessageItemBinding2, data: RecentContact, position: Int) {
        //使用云信获取用户信息
        // The row keeps its contact, so a late reply for a row since bound to another one is dropped.
        binding.root.tag = data.contactId
        loadUserInfo(data.contactId, { nimUserInfo: NimUserInfo ->
            if (binding.root.tag != data.contactId) return@loadUserInfo
            ImageLoader.loadRoundAvatar(
                context,
                nimUserInfo.avatar,
                binding.civAvatar,
                R.mipmap.av,
                20
            )
            binding.tvNickName.text = nimUserInfo.name

        }, { code: Int?, exception: Throwable? ->
            if (binding.root.tag != data.contactId) return@loadUserInfo
            binding.civAvatar.setImageResource(R.mipmap.av)
            binding.tvNickName.setText(R.string.a8f)

        })
        //聊天消息的时间
        binding.tvTime.text = DateFormatter.formatTime(data.time)

        //聊天的消息内容
        binding.tvContent.setTextColor(context.resources.getColor(R.color.bs))
        if (data.unreadCount > 0) {

            if (data.unreadCount > 99) {
                binding.tvUnreadNum.text = "99+"
            } else {
                binding.tvUnreadNum.text = data.unreadCount.toString()
            }
            binding.tvUnreadNum.visibility = View.VISIBLE
        } else {

            binding.tvUnreadNum.visibility = View.GONE
        }

        //设置消息类型
        when (data.msgType) {
            MsgTypeEnum.custom -> {
                if (data.attachment != null) {
                    val attachment = data.attachment as GiftAttachment
                    when (attachment.type) {
                        1 -> binding.tvContent.text = context.getString(
                            R.string.a3f, attachment.data.number.toString(),attachment.data.gift.name )

                        2 -> {
                            binding.tvContent.setTextColor(Color.parseColor("#28DC22"))
                            if (attachment.data.call.type == 1)
                                binding.tvContent.setText(R.string.a5p)
                            else
                                binding.tvContent.setText(R.string.a5q)
                        }

                        3 -> {
                            binding.tvContent.setTextColor(Color.parseColor("#28DC22"))
                            binding.tvContent.setText(R.string.a5l)
                        }

                        else -> binding.tvContent.setText(R.string.a5o)
                    }
                } else {
                    binding.tvContent.setText(R.string.a5o)
                }
            }

            MsgTypeEnum.image -> {
                binding.tvContent.setTextColor(Color.parseColor("#FFBB37"))
                binding.tvContent.setText(R.string.a5n)
            }

            MsgTypeEnum.audio -> {
                binding.tvContent.setTextColor(Color.parseColor("#FFBB37"))
                binding.tvContent.setText(R.string.a5k)
            }

            MsgTypeEnum.tip -> {
                binding.tvContent.setText(R.string.a5o)
            }

            else -> {
                binding.tvContent.setText(data.content)
            }
        }

        if (!data.recentMessageId.isNullOrEmpty()) {
            val mLastMsg: List<IMMessage>? =
                NIMRepository.holder.service().queryMessages(listOf(data.recentMessageId))

            if (!mLastMsg.isNullOrEmpty() && mLastMsg.first().remoteExtension != null && mLastMsg.first()
                    .remoteExtension.get("type") == "match") {
                binding.tvContent.setTextColor(ResourceUtil.getColor(context, R.color.dt))
                binding.tvContent.text =
                    "[\uD83D\uDC8F" + ResourceUtil.getString(context, R.string.a5m) + "]"
            }
        }


    }

    override fun onBindItem(
        data: RecentContact,
        position: Int,
        binding: MessageItemBinding2
    ) {
        super.onBindItem(data, position, binding)
        //设置点击事件
        bindClick(binding.civAvatar, data, position, binding)
        binding.root.bindItemClick(data, position, binding)
    }

    //使用云信获取用户信息
    fun loadUserInfo(
        account: String,
        onSuccess: (NimUserInfo) -> Unit,
        onError: (Int?, Throwable?) -> Unit = { _, _ -> }
    ) {

        //首先从本地获取
        val userInfo = NIMRepository.holder.service().getUserInfo(account)
        if (userInfo != null) {
            onSuccess.invoke(userInfo)
        } else {

            NIMRepository.holder.service().fetchUserInfo(
                account,
                { list: List<NimUserInfo>? ->

                    if (!list.isNullOrEmpty()) {
                        onSuccess.invoke(list.get(0))

                    }
                },
                onError
            )

        }
    }
}
