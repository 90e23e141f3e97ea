/*
 * Holds its own item list and binds each row in three steps: onBind fills it, onPostBind wires
 * extra clicks, and then the root is tied to the item click listener. A subclass overrides onBind
 * or onPostBind, or, through their defaults, onBindData and onBindItem. context is set from the
 * parent in onCreateViewHolder, so subclasses can read it while binding but not earlier.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.inflateBinding

/**
 * List adapter whose rows are view bindings of type B (the subclass's first type argument, inflated
 * through its static inflate(LayoutInflater, ViewGroup, boolean)) showing items of type D.
 * A row click, and the views passed to bindClick, call the item click listener. With no items, the
 * empty view, once set, is the only row.
 */
abstract class BaseBindingAdapter<B : ViewBinding, D> : RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>>() {

    protected lateinit var context: Context

    private val items = mutableListOf<D>()

    private var listener: OnItemClickListener<B, D>? = null

    private var emptyView: View? = null

    /**
     * This is the live list itself, not a copy: changes made through it show only after the caller
     * notifies the adapter.
     */
    val data: MutableList<D> get() = items

    fun setOnItemClickListener(listener: OnItemClickListener<B, D>?) {
        this.listener = listener
    }

    /**
     * A null list empties the adapter, which then shows only the empty view if one is set.
     */
    fun setData(list: List<D>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    /** Shows a page of items: in place of the current ones (replace) or after them. */
    fun addPage(list: List<D>?, replace: Boolean) {
        if (replace) {
            setData(list)
        } else if (!list.isNullOrEmpty()) {
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setEmptyView(view: View): BaseBindingAdapter<B, D> {
        emptyView = view
        notifyDataSetChanged()
        return this
    }

    open fun getItemViewType(): Int = 0

    override fun getItemViewType(position: Int): Int = if (items.isEmpty()) EMPTY else getItemViewType()

    /**
     * E.g. no items with an empty view gives 1 row, no items without one gives 0 rows, and 5 items
     * give 5 rows.
     */
    override fun getItemCount(): Int = if (items.isEmpty() && emptyView != null) 1 else items.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> {
        context = parent.context
        if (viewType != EMPTY) return BindingHolder(inflateBinding(javaClass, LayoutInflater.from(context), parent))
        // EMPTY rows exist only while an empty view is set. The view is first removed from any
        // earlier parent, since a view can have only one parent.
        val view = emptyView!!
        (view.parent as? ViewGroup)?.removeView(view)
        return BindingHolder(ViewBinding { view }) as BindingHolder<B>
    }

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        if (items.isEmpty()) return
        val item = items[position]
        onBind(holder.binding, item, position)
        onPostBind(item, position, holder.binding)
        // Set last, this replaces any click listener a subclass put on the root during onBind or
        // onPostBind.
        bindClick(holder.binding.root, item, position, holder.binding)
    }

    /** Shows the item in its row. */
    open fun onBind(binding: B, data: D, position: Int) = onBindData(binding, data, position)

    open fun onBindData(binding: B, data: D, position: Int) {}

    /** Runs after onBind: the place to wire the row's clicks. */
    open fun onPostBind(data: D, position: Int, binding: B) = onBindItem(data, position, binding)

    open fun onBindItem(data: D, position: Int, binding: B) {}

    fun bindClick(view: View, data: D, position: Int, binding: B) {
        view.setOnClickListener { listener?.onItemClick(it, data, position, binding) }
    }

    fun View.bindItemClick(data: D, position: Int, binding: B) = bindClick(this, data, position, binding)

    private companion object {
        const val EMPTY = -1
    }

    class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener<B, D> {
        fun onItemClick(view: View, data: D, position: Int, binding: B)
    }
}
