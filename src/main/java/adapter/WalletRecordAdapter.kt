/*
 * Forwards the base adapter's data, paging and empty-view calls under the names its screen uses,
 * and binds each record.
 */
package adapter

import android.text.format.DateFormat
import android.view.View
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.WalletRecordEntity
import app.ui.binding.WalletItemBinding
import java.util.Date

/** The coin records: why, the amount (+ when earned), the balance after it and when. With none, the empty view. */
class WalletRecordAdapter : BaseBindingAdapter<WalletItemBinding, WalletRecordEntity>() {

    fun withEmptyView(view: View) = setEmptyView(view)

    fun getDataList(): MutableList<WalletRecordEntity>? = data

    /** Shows the page in place of the records (refresh) or after them. */
    fun setDataList(list: MutableList<WalletRecordEntity>?, refresh: Boolean) = addPage(list, refresh)

    override fun onBind(binding: WalletItemBinding, data: WalletRecordEntity, position: Int) {
        binding.tvWalletTitle.text = data.reason
        // Only positive amounts get a plus: 5 shows +5, -3 shows -3 and 0 shows 0.
        binding.tvWalletAmount.text = if (data.amount > 0) "+${data.amount}" else data.amount.toString()
        binding.tvWalletDesc.text = context.getString(R.string.wallet_record_balance, data.balance)
        // Date reads time as epoch milliseconds, and the pattern uses 24-hour time.
        binding.tvWalletTime.text = DateFormat.format("yyyy-MM-dd HH:mm", Date(data.time))
    }
}
