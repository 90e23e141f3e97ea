/*
 * Lists one row per award, labelled by its position from day 1 together with the award amount. The
 * check comes from the mark at the same index in data.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.sweet.R
import app.cylatix.syveza.entity.SignInAwardItem
import app.ui.binding.CheckInDayItemBinding

/**
 * The days of the check-in period with their awards (items); data holds, from the first day on, 1 for each day
 * signed and 0 for each day missed: a signed day shows the check.
 */
class SignInAdapter : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<CheckInDayItemBinding>>() {
    private val items = mutableListOf<SignInAwardItem>()

    private var marks: MutableList<Int>? = null

    val data: MutableList<Int>? get() = marks

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show after the next notify.
     */
    fun setData(list: MutableList<Int>?) {
        marks = list
        notifyDataSetChanged()
    }

    fun setItems(list: List<SignInAwardItem>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseBindingAdapter.BindingHolder(CheckInDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingHolder<CheckInDayItemBinding>, position: Int) {
        val binding = holder.binding
        val award = items[position]
        // The day number comes from the position, not the award: the third row reads as day 3.
        binding.tvDay.text = binding.root.context.getString(R.string.check_in_day, position + 1)
        binding.tvNum.text = "+${award.amount}"
        // A missing or shorter marks list leaves the remaining rows unchecked, e.g. marks [1, 0]
        // on four awards check only day 1.
        binding.ivCheck.visibility = if (data?.getOrNull(position) == 1) View.VISIBLE else View.INVISIBLE
    }
}
