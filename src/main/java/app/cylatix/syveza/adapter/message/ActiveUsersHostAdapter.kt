/*
 * Shows one horizontal strip of active users per outer row, nesting a second adapter inside each
 * row's RecyclerView. On each bind it reuses the row's layout manager, nested adapter and spacing
 * if the recycled view already has them, or creates them on first bind. It then resets the click
 * handler and hands the row's user list to the nested adapter. Tapping an avatar opens that user's
 * profile.
 */
package app.cylatix.syveza.adapter.message

import adapter.BaseBindingAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.util.AppNavigator
import com.syveza.app.mvp.bean.MessageActiveBean
import app.ui.binding.HeadAvatarBinding
import app.ui.binding.RechargeListBinding
import decoration.ItemSpacingBuilder

class ActiveUsersHostAdapter : BaseBindingAdapter<RechargeListBinding, MessageActiveBean.DataBean>() {

    override fun onBind(
        binding: RechargeListBinding,
        data: MessageActiveBean.DataBean,
        position: Int
    ) {
        // Recycled rows keep their layout manager, so it is only created the first time this view
        // is bound.
        if (binding.rechargeView.layoutManager == null) {
            binding.rechargeView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        var messageActiveAdapter: MessageActiveAdapter
        if (binding.rechargeView.adapter==null){
            messageActiveAdapter = MessageActiveAdapter()
            binding.rechargeView.adapter = messageActiveAdapter
            // Spacing is added only alongside a new adapter; adding it on every bind would stack
            // decorations and widen the gaps each time a row is recycled.
            binding.rechargeView.addItemDecoration(ItemSpacingBuilder().build(10f))
        } else{
            messageActiveAdapter = binding.rechargeView.adapter as MessageActiveAdapter
        }
        // The listener is set again on every bind, so a reused nested adapter always carries the
        // current handler.
        messageActiveAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<HeadAvatarBinding, MessageActiveBean.DataBean.ListBean> {
            override fun onItemClick(
                view: View,
                data: MessageActiveBean.DataBean.ListBean,
                position: Int,
                binding: HeadAvatarBinding
            ) {
                AppNavigator.openUserProfile(context,data.user?.id.toString())
            }
        })
        messageActiveAdapter.setData(data.list?.toMutableList())
    }


}
