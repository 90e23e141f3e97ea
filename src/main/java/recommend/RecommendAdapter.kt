package recommend

import adapter.BaseBindingAdapter
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import app.ui.binding.HomeVideoRecommendBinding2
import com.syveza.app.mvp.bean.RecommendBean
import image.ImageLoader

/**
 * User cards (avatar, name, region, call and chat buttons); a card marked runningLiveExisted is the entry to
 * the running live streams. With no cards, the empty view is the only row.
 */
class RecommendAdapter : BaseBindingAdapter<HomeVideoRecommendBinding2, RecommendBean.DataBean.ListBean>() {
    private var emptyView: View? = null

    fun setEmptyView(view: View): BaseBindingAdapter<HomeVideoRecommendBinding2, RecommendBean.DataBean.ListBean> {
        emptyView = view
        notifyDataSetChanged()
        return this
    }

    fun replaceItems(list: List<RecommendBean.DataBean.ListBean>?) = setData(list)

    /** Shows the page: in place of the cards (replace) or after them. */
    fun updateItems(list: List<RecommendBean.DataBean.ListBean>?, replace: Boolean) {
        if (replace) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            data.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBind(binding: HomeVideoRecommendBinding2, data: RecommendBean.DataBean.ListBean, position: Int) {
        val user = data.user
        binding.tvLiveStatus.visibility = if (data.runningLiveExisted) View.VISIBLE else View.GONE
        binding.tvNickname.text = user?.nickname
        binding.tvRegion.text = user?.region
        ImageLoader.loadImage(context, user?.avatar, binding.rivHomeVideoRecommendAvatar, R.mipmap.av)
    }

    override fun onPostBind(data: RecommendBean.DataBean.ListBean, position: Int, binding: HomeVideoRecommendBinding2) {
        binding.btnCall.bindItemClick(data, position, binding)
        binding.btnChat.bindItemClick(data, position, binding)
    }

    override fun getItemCount(): Int = if (data.isEmpty() && emptyView != null) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (data.isEmpty()) EMPTY else super.getItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<HomeVideoRecommendBinding2> {
        if (viewType != EMPTY) return super.onCreateViewHolder(parent, viewType)
        val view = emptyView!!
        (view.parent as? ViewGroup)?.removeView(view)
        return BindingHolder(ViewBinding { view }) as BindingHolder<HomeVideoRecommendBinding2>
    }

    override fun onBindViewHolder(holder: BindingHolder<HomeVideoRecommendBinding2>, position: Int) {
        if (getItemViewType(position) != EMPTY) super.onBindViewHolder(holder, position)
    }

    private companion object {
        const val EMPTY = -1
    }
}
