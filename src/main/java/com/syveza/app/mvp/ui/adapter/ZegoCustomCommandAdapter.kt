/*
 * Shows each ZegoCustomCommandBean's text in row bn and swaps in its translation only while
 * autoTranslate is set. Rows are forced to wrap their height around their content when created.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.ViewGroup
import app.cylatix.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.syveza.app.mvp.bean.ZegoCustomCommandBean

/** The texts of a call (layout bn, one per row); with auto-translate on, a received text shows its translation when it has one. */
class ZegoCustomCommandAdapter : BaseQuickAdapter<ZegoCustomCommandBean, BaseViewHolder>(R.layout.bn) {
    /**
     * Changing it rebinds all rows, so lines already on screen switch text at once.
     */
    private var autoTranslate = false

    fun setAutoTranslate(autoTranslate: Boolean) {
        this.autoTranslate = autoTranslate
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateDefViewHolder(parent, viewType).also {
            // Whatever height bn's root declares, each row is sized to its own text.
            it.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

    override fun convert(holder: BaseViewHolder, item: ZegoCustomCommandBean) {
        // Falls back to content when the flag is off, the item is outgoing, or translation is null
        // or not a String.
        val translated = if (autoTranslate && item.direction == MsgDirectionEnum.In) item.translation as? String else null
        holder.setText(R.id.a6s, translated ?: item.content)
    }
}
