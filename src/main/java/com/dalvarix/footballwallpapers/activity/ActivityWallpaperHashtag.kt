/*
 * Shows every wallpaper for one hashtag in a grid. setupData asks the view model for one page. On
 * success it appends the items and calls itself for the next page until last_page, so all pages
 * load one after another. Pull to refresh empties the grid and starts again at page 1.
 */
package com.dalvarix.footballwallpapers.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivityWallpaperHashtagBinding
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Constants

/**
 * The wallpapers tagged with the "hashtag" extra; every page is loaded in turn.
 */
class ActivityWallpaperHashtag : BaseActivity<ActivityWallpaperHashtagBinding>() {

    /**
     * Built at construction with this activity, which the adapter uses for Glide and for starting
     * the detail screen.
     */
    private val adapterLatest = AdapterLatest(this)
    private lateinit var hashtag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hashtag = intent.getStringExtra("hashtag") ?: ""
        binding.root.setBackgroundColor(Color.parseColor(Constants.BACKGROUND_COLOR))
        binding.title.text = "#$hashtag"
        binding.recyclerView.layoutManager = GridLayoutManager(this, Constants.WALLPAPER_COLUMN)
        binding.recyclerView.adapter = adapterLatest
        binding.swipeRefresh.setOnRefreshListener {
            adapterLatest.clearData()
            setupData(1)
        }
        setupData(1)
    }

    private fun setupData(page: Int) {
        viewModel.getHashtag(hashMapOf("hashtag" to hashtag, "page" to page.toString())).observe(this) {
            // Each page's LOADING turns the refresh spinner on, and any other status turns it off.
            binding.swipeRefresh.isRefreshing = it.status == Status.LOADING
            if (it.status == Status.SUCCESS) {
                adapterLatest.addMoreData(it.data!!.data)
                // Example: last_page 3 gives requests for pages 1, 2 and 3 in turn; a single page
                // stops after the first.
                if (page < it.data.last_page) setupData(page + 1)
            }
        }
    }
}
