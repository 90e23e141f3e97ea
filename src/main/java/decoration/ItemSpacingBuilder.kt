/*
 * setSpacing returns a new decoration on each call, which captures spacing. build is the same
 * call, and the builder itself holds no state.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Space between the items of a list. */
class ItemSpacingBuilder {

    /** A decoration that puts spacing (dp) after every item but the last, along the list's direction. */
    fun setSpacing(spacing: Float): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Unbound views and the last item by adapter count get no gap: with 5 items, only
            // positions 0 to 3 get one.
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
            val px = (spacing * view.resources.displayMetrics.density).toInt()
            // A layout manager other than LinearLayoutManager or one of its subclasses is treated
            // as vertical.
            val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.right = px else outRect.bottom = px
        }
    }

    fun build(spacing: Float): RecyclerView.ItemDecoration = setSpacing(spacing)
}
