/*
 * Shows each RechargeItemBean by its name alone in a6s of layout bn. Price and channels of the
 * item are not bound into the row.
 */
package com.syveza.app.mvp.ui.adapter

import app.cylatix.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.RechargeBean

/** The products offered at the end of a recorded-video call (layout bn): each one's name. */
class FakeVideoPayAdapter : BaseQuickAdapter<RechargeBean.RechargeItemBean, BaseViewHolder>(R.layout.bn) {
    override fun convert(holder: BaseViewHolder, item: RechargeBean.RechargeItemBean) {
        holder.setText(R.id.a6s, item.name)
    }
}
