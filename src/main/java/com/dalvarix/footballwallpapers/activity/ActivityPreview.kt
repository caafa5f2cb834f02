/*
 * Loads the string under the "image" extra into the layout's single image view, once, in onCreate.
 */
package com.dalvarix.footballwallpapers.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivityPreviewBinding

/**
 * The image at the "image" address, full screen.
 */
class ActivityPreview : BaseActivity<ActivityPreviewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the screen is destroyed.
        Glide.with(this).load(intent.getStringExtra("image")).placeholder(R.drawable.placeholder).into(binding.image)
    }
}
