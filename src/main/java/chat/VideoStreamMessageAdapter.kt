/*
 * Shows live-room chat messages as single text rows built from string resources, and reports taps
 * on a row through an optional listener.
 */
package chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.ui.binding.ContentTextBinding

/**
 * The chat of a live room: "name: text" rows, and the prompt to follow the streamer (type 5). A tap on a row
 * calls the listener.
 */
class VideoStreamMessageAdapter : RecyclerView.Adapter<VideoStreamMessageAdapter.Holder>() {
    /**
     * Callers change this list directly and the adapter does not observe it, so each change must
     * be followed by a notify call.
     */
    val messages: MutableList<VideoStreamMessageEntity> = mutableListOf()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ContentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        val context = holder.binding.root.context
        // Type 5 formats only the nickname, while every other type formats nickname and content. A
        // null user passes a null nickname, which string formatting writes as null.
        holder.binding.tvContent.text = if (message.type == 5) {
            context.getString(R.string.live_follow_prompt, message.user?.nickname)
        } else {
            context.getString(R.string.live_message, message.user?.nickname, message.content)
        }
        holder.binding.root.setOnClickListener {
            // The message is the one captured at bind time, while the position is read at tap time
            // and may be RecyclerView.NO_POSITION if the row is being removed.
            listener?.onItemClick(holder.binding, it, holder.bindingAdapterPosition, message)
        }
    }

    class Holder(val binding: ContentTextBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(binding: ContentTextBinding, view: View, position: Int, data: VideoStreamMessageEntity)
    }
}
