/*
 * Keeps the items in data. setupData and clearData replace the list and redraw everything, while
 * addMoreData appends and announces only the new range.
 */
package com.dalvarix.footballwallpapers.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of items of one view type; subclasses make the holder and fill its binding.
 */
abstract class BaseRVAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseViewHolder<VB>>() {

    val data = ArrayList<T>()

    @SuppressLint("NotifyDataSetChanged")
    fun setupData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun addMoreData(items: List<T>) {
        // Example: 20 items plus 10 new ones announce positions 20 to 29 as inserted.
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clearData() = setupData(emptyList())

    abstract fun viewHolder(parent: ViewGroup): BaseViewHolder<VB>

    abstract fun convert(binding: VB, item: T, position: Int)

    /**
     * viewType is ignored, since every row uses the one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolder(parent)

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) =
        convert(holder.binding, data[position], position)

    override fun getItemCount() = data.size
}
