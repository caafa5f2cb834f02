/*
 * Shows the locally stored favourite wallpapers in a grid. It reloads them from the database on
 * each resume and on every pull to refresh.
 */
package com.dalvarix.footballwallpapers.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.base.BaseFragment
import com.dalvarix.footballwallpapers.databinding.FragmentBaseBinding
import com.dalvarix.footballwallpapers.utils.Constants

/**
 * The wallpapers marked favourite, read afresh whenever the screen comes back, as after the
 * detail screen where they are marked.
 */
class FragmentFavourite : BaseFragment<FragmentBaseBinding>() {

    private lateinit var adapterLatest: AdapterLatest

    /**
     * setupData relies on adapterLatest, so this must have run before the first onResume.
     */
    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        adapterLatest = AdapterLatest(requireActivity())
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), Constants.WALLPAPER_COLUMN)
        binding.recyclerView.adapter = adapterLatest
        binding.swipeRefresh.setOnRefreshListener { setupData() }
    }

    override fun onResume() {
        super.onResume()
        setupData()
    }

    /**
     * Reads the whole table synchronously and hands it to the adapter. It then stops the refresh
     * spinner that a pull may have started.
     */
    private fun setupData() {
        adapterLatest.setupData(App.database.getAll())
        binding.swipeRefresh.isRefreshing = false
    }
}
