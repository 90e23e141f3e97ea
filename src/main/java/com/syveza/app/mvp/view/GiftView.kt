/*
 * Keeps its own list of GiftBean and a four-column RecyclerView built in code. The inner adapter
 * reads that list directly and marks the cell whose id equals selectGiftId. setGiftList replaces
 * the list and settles the selection, and a tap on a cell moves the selection. Both end with a
 * full notifyDataSetChanged, so every cell's selected state is redrawn. Callers read selectGiftId
 * to learn the pick.
 */
package com.syveza.app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.ui.binding.GiftPriceItemBinding
import com.syveza.app.mvp.bean.GiftBean
import image.ImageLoader

/** The gift grid of the chat's gift panel. */
class GiftView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The id of the gift picked, -1 while none is. */
    var selectGiftId = -1
        /**
         * Changed only through setGiftList and taps on cells.
         */
        private set

    /**
     * Shared by setGiftList, which fills it, and GiftAdapter, which reads it.
     */
    private val gifts = mutableListOf<GiftBean>()
    /**
     * Declared after gifts, so the list exists by the time the adapter created here reads it.
     */
    private val grid = RecyclerView(context).also {
        it.layoutManager = GridLayoutManager(context, 4)
        it.adapter = GiftAdapter()
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the gifts. keepSelection keeps the gift picked if it is still offered; selectFirst picks
     * the first gift when none is picked.
     */
    fun setGiftList(keepSelection: Boolean, selectFirst: Boolean, list: List<GiftBean>?) {
        gifts.clear()
        if (list != null) gifts.addAll(list)
        // With keepSelection true and gift 5 picked, a new list without id 5 resets the pick to
        // -1; with keepSelection false, the pick is always cleared.
        if (!keepSelection || gifts.none { it.id == selectGiftId }) selectGiftId = -1
        // selectFirst then picks the first gift's id; an empty list, or a first gift with a null
        // id, leaves -1.
        if (selectFirst && selectGiftId == -1) selectGiftId = gifts.firstOrNull()?.id ?: -1
        grid.adapter?.notifyDataSetChanged()
    }

    private inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.Holder>() {
        inner class Holder(val binding: GiftPriceItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(GiftPriceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = gifts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gift = gifts[position]
            ImageLoader.loadImage(context, gift.icon, holder.binding.ivGift, R.mipmap.av)
            holder.binding.tvPrice.text = gift.value?.toString()
            // Set on every bind, true or false, so a recycled cell never keeps an older selection.
            holder.binding.root.isSelected = gift.id == selectGiftId
            holder.binding.root.setOnClickListener {
                // A gift with a null id clears the pick; rebinding all cells unmarks the previous
                // one.
                selectGiftId = gift.id ?: -1
                notifyDataSetChanged()
            }
        }
    }
}
