/*
 * A DialogFragment whose whole view is a RecyclerView of the product's channelList, built in
 * onCreateView with one ChannelAdapter row per channel. A tap passes the row's ChannelBean to the
 * listener without dismissing the dialog. onStart then docks the window at the bottom at full
 * width.
 */
package com.syveza.app.mvp.view.dialog

import adapter.BaseBindingAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RechargePayTypeBinding
import com.syveza.app.mvp.bean.RechargeBean

/**
 * The pay channels of a product (type 0: a coin product), one row each with its price; tapping one hands it to
 * the channel listener.
 */
class RechargePayTypeDialog(val type: Int, private val item: RechargeBean.RechargeItemBean) : DialogFragment() {

    /**
     * Null until set; a tap before that does nothing.
     */
    private var onChannelSelected: ((RechargeBean.ChannelBean?) -> Unit)? = null

    fun setOnChannelSelectListener(listener: (RechargeBean.ChannelBean?) -> Unit) {
        onChannelSelected = listener
    }

    /**
     * A fixed tag, so the shown fragment can be found again with findFragmentByTag.
     */
    fun show(manager: FragmentManager) = show(manager, "RechargePayTypeDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = ChannelAdapter()
        // The channel list goes in exactly as the product holds it.
        adapter.setData(item.channelList)
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<RechargePayTypeBinding, RechargeBean.ChannelBean> {
            override fun onItemClick(view: View, data: RechargeBean.ChannelBean, position: Int, binding: RechargePayTypeBinding) {
                onChannelSelected?.invoke(data)
            }
        })
        // Created in code rather than inflated, with a vertical LinearLayoutManager.
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // dialog or its window may be null; the let then skips the sizing.
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    /** A channel's name and its price of the product. */
    class ChannelAdapter : BaseBindingAdapter<RechargePayTypeBinding, RechargeBean.ChannelBean>() {
        override fun onBind(binding: RechargePayTypeBinding, data: RechargeBean.ChannelBean, position: Int) {
            binding.tvRechargePayTypeChannelName.text = data.channel?.channelName
            // Symbol and amount are joined with no space, and each is blank when null: symbol $
            // and money 9.99 give $9.99. toPlainString prints a value such as 1E+1 as 10 rather
            // than in exponent form.
            binding.tvRechargePayTypePrice.text = "${data.price?.symbol.orEmpty()}${data.price?.money?.toPlainString().orEmpty()}"
            // The save label is always hidden in this list.
            binding.tvRechargePayTypeSave.visibility = View.GONE
        }
    }
}
