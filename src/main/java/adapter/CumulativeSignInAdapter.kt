/*
 * Shows one row per milestone award. Each row has the day text, the amount with a plus sign, and
 * the coin icon for type 1 or the other icon for any other type. A check appears once dayCount
 * reaches the award's day.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.SignInAwardItem
import app.ui.binding.DayCouponBinding

/** The milestone awards of the check-in: the days to reach, each award, and a check on those reached. */
class CumulativeSignInAdapter : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<DayCouponBinding>>() {
    private val items = mutableListOf<SignInAwardItem>()
    private var dayCount = 0

    /** The days signed so far. */
    fun setDayCount(count: Int) {
        // Does not notify the adapter: call it before setItems, or notify afterwards, for the
        // checks to update.
        dayCount = count
    }

    fun setItems(list: List<SignInAwardItem>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseBindingAdapter.BindingHolder(DayCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingHolder<DayCouponBinding>, position: Int) {
        val binding = holder.binding
        val award = items[position]
        binding.tvDay.text = binding.root.context.getString(R.string.check_in_days, award.day)
        binding.tvNum.text = "+${award.amount}"
        binding.ivCoin.visibility = if (award.type == 1) View.VISIBLE else View.GONE
        binding.ivCoupon.visibility = if (award.type == 1) View.GONE else View.VISIBLE
        // E.g. with 7 days signed, awards at days 3 and 7 are checked and one at day 15 is not;
        // INVISIBLE keeps the row's layout.
        binding.ivCheck.visibility = if (dayCount >= award.day) View.VISIBLE else View.INVISIBLE
    }
}
