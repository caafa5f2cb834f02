/*
 * The image is shown as soon as the screen opens, and the set button opens a dialog whose two
 * buttons choose the home or lock screen. The chosen flag goes to setWallpaper. It loads the same
 * address again as a full bitmap and shows BaseActivity's shared progress dialog while it waits.
 * Then it hands the bitmap to WallpaperManager. The progress dialog is dismissed on both success
 * and failure, so every path ends with a toast.
 */
package com.dalvarix.footballwallpapers.activity

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.App.Companion.toast
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivitySetWallpaperBinding
import com.dalvarix.footballwallpapers.dialog.BaseDialog

/**
 * Shows the image at the "image" address and sets it as the wallpaper of the screen the user
 * picks.
 */
class ActivitySetWallpaper : BaseActivity<ActivitySetWallpaperBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.getStringExtra("image")
        Glide.with(this).load(image).placeholder(R.drawable.placeholder).into(binding.image)
        binding.buttonSet.setOnClickListener {
            // The buttons are wired before show, and each dismisses the dialog right after it
            // starts the load.
            BaseDialog(this, true).apply {
                setTitle(getString(R.string.set_wallpaper))
                setPositiveButton(getString(R.string.home_screen)) {
                    setWallpaper(image, WallpaperManager.FLAG_SYSTEM)
                    dismiss()
                }
                setNegativeButton(getString(R.string.lock_screen)) {
                    setWallpaper(image, WallpaperManager.FLAG_LOCK)
                    dismiss()
                }
                show()
            }
        }
    }

    private fun setWallpaper(image: String?, which: Int) {
        loading.show()
        Glide.with(this).asBitmap().load(image).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A null crop hint uses the whole bitmap, true allows backup, and which limits the
                // change to just the home or just the lock screen.
                WallpaperManager.getInstance(this@ActivitySetWallpaper).setBitmap(resource, null, true, which)
                loading.dismiss()
                getString(R.string.wallpaper_set).toast()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loading.dismiss()
                getString(R.string.something_error).toast()
            }

            // Nothing in this class holds the bitmap outside onResourceReady, so there is nothing
            // to release here.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
