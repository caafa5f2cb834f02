/*
 * checkInternetConnection chooses the source once, in onCreate. Online, the view model's LiveData
 * for the id is observed. Offline, the favourites table in App.database is read directly. Both
 * paths end in showWallpaper, which fills a vertical list and may paint a backdrop. The list
 * always has the wallpaper row and gets a second row only if AdmobUtils already holds a native ad
 * at that moment.
 */
package com.dalvarix.footballwallpapers.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.App.Companion.toast
import com.dalvarix.footballwallpapers.adapter.AdapterDetailNative
import com.dalvarix.footballwallpapers.ads.AdmobUtils
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivitySingleWallpaperBinding
import com.dalvarix.footballwallpapers.model.ModelLatest
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.Utils.checkInternetConnection
import com.dalvarix.footballwallpapers.utils.Utils.generateThumbnail
import com.pixplicity.easyprefs.library.Prefs

/**
 * The wallpaper with the "id" extra, from the server, or offline from the favourites.
 */
class ActivitySingleWallpaper : BaseActivity<ActivitySingleWallpaperBinding>() {

    private lateinit var adapter: AdapterDetailNative

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root.setBackgroundColor(Color.parseColor(Constants.BACKGROUND_COLOR))
        adapter = AdapterDetailNative(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A missing extra becomes an empty id, and the request or lookup then runs with it instead
        // of failing here.
        val id = intent.getStringExtra("id") ?: ""
        if (checkInternetConnection()) {
            // Only SUCCESS and ERROR act and LOADING is ignored; a SUCCESS is asserted to carry
            // data.
            viewModel.getWallpaper(hashMapOf("id" to id)).observe(this) {
                if (it.status == Status.SUCCESS) showWallpaper(it.data!!)
                if (it.status == Status.ERROR) getString(R.string.something_error).toast()
            }
        } else {
            try {
                // Any exception from the lookup ends in the offline toast, and the screen stays
                // open with an empty list.
                showWallpaper(App.database.getById(id))
            } catch (e: Exception) {
                getString(R.string.not_available_offline_mode).toast()
            }
        }
    }

    /**
     * A loaded native ad follows the wallpaper. With the blurred background on, a tiny copy of
     * the image is stretched behind it, which blurs it.
     */
    private fun showWallpaper(item: ModelLatest.Data) {
        // The ad row reuses the wallpaper's data with only type changed to "native", so type alone
        // tells the two rows apart. An ad loaded after this call does not add the row.
        adapter.setupData(if (AdmobUtils.native == null) listOf(item) else listOf(item, item.copy(type = "native")))
        if (Prefs.getBoolean("blurred_background", false)) {
            Glide.with(this).load(item.image.generateThumbnail(20)).into(binding.background)
        }
    }
}
