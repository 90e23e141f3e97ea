package visitor

import adapter.BaseBindingAdapter
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import app.ui.binding.UserItemBinding
import com.syveza.app.mvp.bean.ViewedLogBean
import image.ImageLoader

/** Rows of users (avatar, name, id, when): visitors, follows, fans, blocked users. With none, the empty view is the only row. */
class VisitListAdapter : BaseBindingAdapter<UserItemBinding, ViewedLogBean.DataBean.ListBean>() {
    private var emptyView: View? = null

    fun setEmptyView(view: View): BaseBindingAdapter<UserItemBinding, ViewedLogBean.DataBean.ListBean> {
        emptyView = view
        notifyDataSetChanged()
        return this
    }

    /** Shows the page: in place of the rows (replace) or after them. */
    fun updateData(list: List<ViewedLogBean.DataBean.ListBean>?, replace: Boolean) {
        if (replace) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            data.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBind(binding: UserItemBinding, data: ViewedLogBean.DataBean.ListBean, position: Int) {
        binding.tvName.text = data.user?.nickname
        binding.tvId.text = data.user?.id?.toString()
        binding.tvTime.text = data.time
        ImageLoader.loadImage(context, data.user?.avatar, binding.ivAvatar, R.mipmap.av)
    }

    override fun getItemCount(): Int = if (data.isEmpty() && emptyView != null) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (data.isEmpty()) EMPTY else super.getItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<UserItemBinding> {
        if (viewType != EMPTY) return super.onCreateViewHolder(parent, viewType)
        val view = emptyView!!
        (view.parent as? ViewGroup)?.removeView(view)
        return BindingHolder(ViewBinding { view }) as BindingHolder<UserItemBinding>
    }

    override fun onBindViewHolder(holder: BindingHolder<UserItemBinding>, position: Int) {
        if (getItemViewType(position) != EMPTY) super.onBindViewHolder(holder, position)
    }

    private companion object {
        const val EMPTY = -1
    }
}
