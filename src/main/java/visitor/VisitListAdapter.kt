/*
 * User-list items are bound into BaseBindingAdapter rows. updateData passes each page to addPage,
 * and onBind fills the name, id, time and avatar.
 */
package visitor

import adapter.BaseBindingAdapter
import app.cylatix.sweet.R
import app.ui.binding.UserItemBinding
import com.syveza.app.mvp.bean.ViewedLogBean
import image.ImageLoader

/** Rows of users (avatar, name, id, when): visitors, follows, fans, blocked users. With none, the empty view is the only row. */
class VisitListAdapter : BaseBindingAdapter<UserItemBinding, ViewedLogBean.DataBean.ListBean>() {
    /** Shows the page: in place of the rows (replace) or after them. */
    fun updateData(list: List<ViewedLogBean.DataBean.ListBean>?, replace: Boolean) = addPage(list, replace)

    override fun onBind(binding: UserItemBinding, data: ViewedLogBean.DataBean.ListBean, position: Int) {
        binding.tvName.text = data.user?.nickname
        // A missing user or id leaves the id field empty instead of showing "null".
        binding.tvId.text = data.user?.id?.toString()
        binding.tvTime.text = data.time
        // R.mipmap.av is handed to the loader as the fallback image.
        ImageLoader.loadImage(context, data.user?.avatar, binding.ivAvatar, R.mipmap.av)
    }
}
