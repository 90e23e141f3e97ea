/*
 * Base banner adapter whose only shared work is inflating each page's holder from pageLayout.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cylatix.sweet.R
import com.youth.banner.adapter.BannerAdapter

/** Pages of a banner, each made from pageLayout (a picture and two lines of text by default). */
abstract class BaseBannerAdapter<T>(datas: List<T>?) : BannerAdapter<T, BannerViewHolder>(datas) {

    protected open val pageLayout: Int = R.layout.vip_banner_page

    /**
     * pageLayout is read when a holder is made, not in the constructor, so a subclass override is
     * in effect. The parent only supplies layout params.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(LayoutInflater.from(parent.context).inflate(pageLayout, parent, false))
}
