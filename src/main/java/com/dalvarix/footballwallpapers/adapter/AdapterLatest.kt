/*
 * Fills grid cells from ModelLatest items with a thumbnail at size 200, a premium badge, a type
 * tag and an optional view count. The id put in the "id" extra is what ActivitySingleWallpaper
 * reads to fetch the wallpaper or look it up offline.
 */
package com.dalvarix.footballwallpapers.adapter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.ActivitySingleWallpaper
import com.dalvarix.footballwallpapers.base.BaseRVAdapter
import com.dalvarix.footballwallpapers.base.BaseViewHolder
import com.dalvarix.footballwallpapers.databinding.ItemWallpaperBinding
import com.dalvarix.footballwallpapers.model.ModelLatest
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.Utils.generateThumbnail
import com.dalvarix.footballwallpapers.utils.Utils.startAct

/**
 * The wallpaper grid. A tap opens the wallpaper's detail screen with its id.
 */
class AdapterLatest(val activity: Activity) : BaseRVAdapter<ModelLatest.Data, ItemWallpaperBinding>() {

    override fun viewHolder(parent: ViewGroup) =
        BaseViewHolder(ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(binding: ItemWallpaperBinding, item: ModelLatest.Data, position: Int) {
        binding.apply {
            // Glide is scoped to the activity passed in, not to the cell, so loads follow the
            // screen's lifecycle.
            Glide.with(activity).load(item.image.generateThumbnail(200))
                .placeholder(R.drawable.placeholder).into(wallpaperImage)
            // Any premium value other than 0 shows the badge, so 1 and 2 both count as premium.
            wallpaperPremium.visibility = if (item.premium == 0) View.GONE else View.VISIBLE
            // Only animated wallpapers carry a type label.
            cardType.visibility = if (item.type == "GIF" || item.type == "VIDEO") View.VISIBLE else View.GONE
            wallpaperType.text = item.type
            // The count text is set even when hidden, so flipping SHOW_VIEW_COUNT needs only a
            // rebind.
            viewLayout.visibility = if (Constants.SHOW_VIEW_COUNT) View.VISIBLE else View.GONE
            wallpaperView.text = item.view.toString()
            // The listener is replaced on every bind, so a recycled cell always opens the item it
            // now shows.
            parent.setOnClickListener {
                activity.startAct(ActivitySingleWallpaper::class.java, Bundle().apply { putString("id", item.id) })
            }
        }
    }
}
