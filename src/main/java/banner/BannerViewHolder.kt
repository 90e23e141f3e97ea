package banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of a banner. */
class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)
