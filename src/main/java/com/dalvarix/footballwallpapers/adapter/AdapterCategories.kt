/*
 * Binds category items into the horizontal wallpaper card layout. The image loads through Glide
 * and the name goes in the type label. The premium badge and view count are hidden for every row.
 */
package com.dalvarix.footballwallpapers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.base.BaseRVAdapter
import com.dalvarix.footballwallpapers.base.BaseViewHolder
import com.dalvarix.footballwallpapers.databinding.ItemWallpaperHorizontalBinding
import com.dalvarix.footballwallpapers.model.ModelCategories

/**
 * The category list: each category's image with its name on the type label.
 */
class AdapterCategories : BaseRVAdapter<ModelCategories.Data, ItemWallpaperHorizontalBinding>() {

    /**
     * Each call inflates a fresh card without attaching it, and the RecyclerView attaches the
     * holder's view itself.
     */
    override fun viewHolder(parent: ViewGroup) =
        BaseViewHolder(ItemWallpaperHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(binding: ItemWallpaperHorizontalBinding, item: ModelCategories.Data, position: Int) {
        binding.apply {
            Glide.with(root).load(item.image).placeholder(R.drawable.placeholder).into(wallpaperImage)
            wallpaperType.text = item.name
            // Hidden on every bind, so a card reused from another adapter's layout state never
            // shows them.
            wallpaperPremium.visibility = View.GONE
            wallpaperView.visibility = View.GONE
        }
    }
}
