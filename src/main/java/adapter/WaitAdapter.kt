/*
 * Shows one typing row per list entry, each with the character's avatar and an animation decoded
 * from the page_loading.svga asset. Only the list's size is used; the Boolean values are never
 * read.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.ui.binding.ItemSvgaBinding
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.ImageLoader

/** The character's "typing" row after the last message while its reply is pending: one item per true. */
class WaitAdapter : RecyclerView.Adapter<WaitAdapter.Holder>() {
    private val items = mutableListOf<Boolean>()
    private var avatar: String? = null

    fun setAvatar(avatar: String?) {
        this.avatar = avatar
        notifyDataSetChanged()
    }

    /**
     * E.g. setData(listOf(true)) shows one row and an empty list hides it.
     */
    fun setData(list: List<Boolean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSvgaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        ImageLoader.loadImage(binding.root.context, avatar, binding.ivAvatar, R.mipmap.av)
        // Each bind starts a new decode of the asset. The result arrives later through the
        // callback and starts the animation on that holder's view.
        SVGAParser(binding.root.context).decodeFromAssets("page_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svga.setImageDrawable(SVGADrawable(videoItem))
                binding.svga.startAnimation()
            }

            // A failed decode leaves the row with its avatar but no animation.
            override fun onError() {}
        })
    }

    class Holder(val binding: ItemSvgaBinding) : RecyclerView.ViewHolder(binding.root)
}
