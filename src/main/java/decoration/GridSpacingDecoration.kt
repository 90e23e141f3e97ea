/*
 * Pads each cell equally on all four sides; setSpacing takes dp and chains, and the pixels are
 * worked out on every layout pass.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space (dp) between the cells of a grid: horizontal between columns, vertical between rows. */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private var horizontal = 0f
    private var vertical = 0f

    fun setSpacing(horizontal: Float, vertical: Float): GridSpacingDecoration {
        this.horizontal = horizontal
        this.vertical = vertical
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        // Each side gets half, so two neighbours add up to the full gap: 8 dp at density 2 gives 8
        // px a side and 16 px between cells.
        val h = (horizontal * density / 2).toInt()
        val v = (vertical * density / 2).toInt()
        outRect.set(h, v, h, v)
    }
}
