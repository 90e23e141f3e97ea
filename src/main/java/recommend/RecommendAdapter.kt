/*
 * Recommended-user items are bound into home cards on top of BaseBindingAdapter. replaceItems and
 * updateItems pass pages to its setData and addPage. onBind fills each card, and onPostBind hands
 * the call and chat buttons to bindItemClick with the item and its position.
 */
package recommend

import adapter.BaseBindingAdapter
import android.view.View
import app.cylatix.sweet.R
import app.ui.binding.HomeVideoRecommendBinding2
import com.syveza.app.mvp.bean.RecommendBean
import image.ImageLoader

/**
 * User cards (avatar, name, region, call and chat buttons); a card marked runningLiveExisted is the entry to
 * the running live streams. With no cards, the empty view is the only row.
 */
class RecommendAdapter : BaseBindingAdapter<HomeVideoRecommendBinding2, RecommendBean.DataBean.ListBean>() {

    fun replaceItems(list: List<RecommendBean.DataBean.ListBean>?) = setData(list)

    /** Shows the page: in place of the cards (replace) or after them. */
    fun updateItems(list: List<RecommendBean.DataBean.ListBean>?, replace: Boolean) = addPage(list, replace)

    override fun onBind(binding: HomeVideoRecommendBinding2, data: RecommendBean.DataBean.ListBean, position: Int) {
        val user = data.user
        // GONE rather than INVISIBLE, so the live marker takes no room on ordinary cards.
        binding.tvLiveStatus.visibility = if (data.runningLiveExisted) View.VISIBLE else View.GONE
        // A null user leaves the name and the region empty.
        binding.tvNickname.text = user?.nickname
        binding.tvRegion.text = user?.region
        // R.mipmap.av is passed to the loader as the fallback image.
        ImageLoader.loadImage(context, user?.avatar, binding.rivHomeVideoRecommendAvatar, R.mipmap.av)
    }

    override fun onPostBind(data: RecommendBean.DataBean.ListBean, position: Int, binding: HomeVideoRecommendBinding2) {
        binding.btnCall.bindItemClick(data, position, binding)
        binding.btnChat.bindItemClick(data, position, binding)
    }
}
