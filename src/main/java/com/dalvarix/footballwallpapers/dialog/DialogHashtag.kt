/*
 * Shows a list of hashtags as chips in a cancelable dialog and opens ActivityWallpaperHashtag for
 * the one that is tapped. The init block sets a ChipsLayoutManager and item spacing on the
 * RecyclerView, then passes the strings to an inner adapter built on BaseRVAdapter. For each tag
 * the adapter shows a label prefixed with "#" and with its first letter uppercased. On tap it
 * dismisses the dialog and passes the unchanged tag on.
 */
package com.dalvarix.footballwallpapers.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.ActivityWallpaperHashtag
import com.dalvarix.footballwallpapers.base.BaseRVAdapter
import com.dalvarix.footballwallpapers.base.BaseViewHolder
import com.dalvarix.footballwallpapers.databinding.DialogHashtagBinding
import com.dalvarix.footballwallpapers.databinding.ItemHashtagBinding
import com.dalvarix.footballwallpapers.utils.Utils

import java.util.Locale

class DialogHashtag(context: Context, hashtags: ArrayList<String>) :
    Dialog(context, R.style.AlertDialog) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogHashtagBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(true)

        val layoutManager = ChipsLayoutManager.newBuilder(context)
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(1)
            .setRowStrategy(6)
            .withLastRow(true)
            .build()
        binding.recyclerView.layoutManager = layoutManager
        // Adds a spacing of 40 in both directions between chips.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                40,
                40
            )
        )
        // The list is handed to the adapter once, at construction.
        binding.recyclerView.adapter = AdapterHashtag().apply {
            setupData(hashtags)
        }
    }

    /**
     * Declared inner so the click handler can dismiss the enclosing dialog and use its context.
     */
    inner class AdapterHashtag : BaseRVAdapter<String, ItemHashtagBinding>() {
        /**
         * Passing false leaves attaching the view to the RecyclerView.
         */
        override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemHashtagBinding> {
            val binding = ItemHashtagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }

        override fun convert(binding: ItemHashtagBinding, item: String, position: Int) {
            // For example, "messi" shows as "#Messi" and an empty tag shows as "#". Locale.ROOT
            // keeps the casing the same on every device locale, so Turkish dotted-i rules do not
            // apply.
            binding.hashtag.text =
                "#${if (item.isNotEmpty()) item[0].toString().uppercase(Locale.ROOT) + item.substring(1) else item}"
            binding.root.setOnClickListener {
                this@DialogHashtag.dismiss()
                // The Bundle carries the raw tag under "hashtag", not the displayed label.
                Utils.startAct(
                    context, ActivityWallpaperHashtag::class.java, Bundle().apply {
                        putString("hashtag", item)
                    }
                )
            }
        }
    }
}
