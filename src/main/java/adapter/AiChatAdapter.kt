/*
 * Shows the messages in items with two row layouts chosen by isMine. The user's rows load the
 * current user's avatar and the character's rows load the avatar set here. Each row shows its
 * text, or a fixed string for any message whose type is not 1, and its formatted time. Callers
 * change items directly and must notify the adapter themselves; setAvatar redraws every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import app.ui.binding.ChatMessageItemBinding
import app.ui.binding.MessageItemBinding3
import com.syveza.app.mvp.application.MyApplication
import helper.DateFormatter
import image.ImageLoader
import model.ChatMessage

/** The messages of an AI chat: the character's on the left with its avatar, the user's own on the right. */
class AiChatAdapter : RecyclerView.Adapter<AiChatAdapter.Holder>() {
    val items: MutableList<ChatMessage> = mutableListOf()
    private var avatar: String? = null

    /** The character's avatar. */
    fun setAvatar(avatar: String?) {
        this.avatar = avatar
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position].isMine) MINE else CHARACTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // Both bindings expose the same avatar, content and time views, so one Holder type serves
        // both layouts.
        return if (viewType == MINE) {
            val b = ChatMessageItemBinding.inflate(inflater, parent, false)
            Holder(b, b.ivAvatar, b.tvContent, b.tvTime)
        } else {
            val b = MessageItemBinding3.inflate(inflater, parent, false)
            Holder(b, b.ivAvatar, b.tvContent, b.tvTime)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items[position]
        val context = holder.itemView.context
        // The current user's avatar is read at bind time, so a changed user shows on the next
        // rebind.
        val url = if (message.isMine) MyApplication.currentUser.avatar else avatar
        ImageLoader.loadImage(context, url, holder.avatar, R.mipmap.av)
        holder.content.text = if (message.messageType() == 1) message.content() else context.getString(R.string.a5o)
        holder.time.text = DateFormatter.formatTime(message.timestamp())
    }

    class Holder(binding: ViewBinding, val avatar: ImageView, val content: TextView, val time: TextView) :
        RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * Any view type other than MINE inflates the character layout.
         */
        const val MINE = 1
        const val CHARACTER = 2
    }
}
