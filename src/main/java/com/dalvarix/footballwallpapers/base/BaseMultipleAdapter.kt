/*
 * Keeps its items in data and redraws everything on setupData. A holder is chosen by using the
 * view type as a list index, so setViewType must return 0 up to one less than the size of
 * viewHolder's list.
 */
package com.dalvarix.footballwallpapers.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of several view types: viewHolder gives one holder per type, indexed by the type that
 * setViewType returns.
 */
abstract class BaseMultipleAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = ArrayList<T>()

    @SuppressLint("NotifyDataSetChanged")
    fun setupData(items: List<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    abstract fun viewHolder(parent: ViewGroup): ArrayList<RecyclerView.ViewHolder>

    abstract fun convert(viewHolder: RecyclerView.ViewHolder, item: T, position: Int, viewType: Int)

    abstract fun setViewType(position: Int): Int

    override fun getItemViewType(position: Int) = setViewType(position)

    /**
     * Every call builds all the holders and keeps one. With a list of item holder then ad holder,
     * type 1 picks the ad holder and the other is discarded.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolder(parent)[viewType]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        convert(holder, data[position], position, holder.itemViewType)

    override fun getItemCount() = data.size
}
