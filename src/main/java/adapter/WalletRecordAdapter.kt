package adapter

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.WalletRecordEntity
import app.ui.binding.WalletItemBinding
import java.util.Date

/** The coin records: why, the amount (+ when earned), the balance after it and when. With none, the empty view. */
class WalletRecordAdapter : BaseBindingAdapter<WalletItemBinding, WalletRecordEntity>() {
    private var emptyView: View? = null

    fun withEmptyView(view: View): BaseBindingAdapter<WalletItemBinding, WalletRecordEntity> {
        emptyView = view
        notifyDataSetChanged()
        return this
    }

    fun getDataList(): MutableList<WalletRecordEntity>? = data

    /** Shows the page in place of the records (refresh) or after them. */
    fun setDataList(list: MutableList<WalletRecordEntity>?, refresh: Boolean) {
        if (refresh) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            data.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBind(binding: WalletItemBinding, data: WalletRecordEntity, position: Int) {
        binding.tvWalletTitle.text = data.reason
        binding.tvWalletAmount.text = if (data.amount > 0) "+${data.amount}" else data.amount.toString()
        binding.tvWalletDesc.text = context.getString(R.string.wallet_record_balance, data.balance)
        binding.tvWalletTime.text = DateFormat.format("yyyy-MM-dd HH:mm", Date(data.time))
    }

    override fun getItemCount(): Int = if (data.isEmpty() && emptyView != null) 1 else data.size

    override fun getItemViewType(position: Int): Int = if (data.isEmpty()) EMPTY else super.getItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<WalletItemBinding> {
        if (viewType != EMPTY) return super.onCreateViewHolder(parent, viewType)
        val view = emptyView!!
        (view.parent as? ViewGroup)?.removeView(view)
        return BindingHolder(ViewBinding { view }) as BindingHolder<WalletItemBinding>
    }

    override fun onBindViewHolder(holder: BindingHolder<WalletItemBinding>, position: Int) {
        if (getItemViewType(position) != EMPTY) super.onBindViewHolder(holder, position)
    }

    private companion object {
        const val EMPTY = -1
    }
}
