/*
 * ListView adapter for filter names. Each row is bold when its index equals
 * Constants.SELECTED_FILTER. Only the first row shows a top divider, and every row but the last
 * shows a bottom divider.
 */
package com.dalvarix.footballwallpapers.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dalvarix.footballwallpapers.databinding.ItemFilterBinding
import com.dalvarix.footballwallpapers.utils.Constants

/**
 * Rows of the filter popup; the selected filter is shown in bold.
 */
class AdapterFilter(val context: Context, val items: List<String>) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is not reused, so every call inflates a new row and the styling below always
        // starts from the layout's defaults.
        val binding = ItemFilterBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.text1.text = items[position]
        binding.text1.setTypeface(null, if (position == Constants.SELECTED_FILTER) Typeface.BOLD else Typeface.NORMAL)
        binding.firstLine.visibility = if (position == 0) View.VISIBLE else View.GONE
        // Example: with three filters, rows 0 and 1 get a bottom line and row 2 does not.
        binding.bottomLine.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        return binding.root
    }
}
