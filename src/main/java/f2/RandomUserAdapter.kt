/*
 * Shows one avatar per item, with each row as tall as the RecyclerView itself. submitList replaces
 * the whole list. A null list shows no rows.
 */
package f2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.ui.binding.ImageBinding
import image.ImageLoader

/** The avatars of the live users, one per page of the list's height. */
class RandomUserAdapter : RecyclerView.Adapter<RandomUserAdapter.Holder>() {
    var items: List<LiveStreamUserEntity>? = null
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<LiveStreamUserEntity>?) {
        items = list
        // No diff is computed, so every row is bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The height is read when the row is created, so a row made before the list is measured
        // gets height 0.
        binding.root.layoutParams.height = parent.height
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // ImageLoader uses the given drawable both while loading and on failure, so a null avatar
        // shows it too.
        ImageLoader.loadImage(holder.binding.root.context, items?.get(position)?.avatar, holder.binding.image, R.mipmap.fo)
    }

    class Holder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)
}
