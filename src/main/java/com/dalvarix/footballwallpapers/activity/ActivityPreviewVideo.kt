/*
 * Gives the "image" extra to the VideoView as a file path and starts playback from the prepared
 * callback.
 */
package com.dalvarix.footballwallpapers.activity

import android.os.Bundle
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivityPreviewVideoBinding

/**
 * Plays the downloaded video file at the "image" path, looping.
 */
class ActivityPreviewVideo : BaseActivity<ActivityPreviewVideoBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.videoView.setVideoPath(intent.getStringExtra("image"))
        // Looping is set on the MediaPlayer passed to the callback before start, so playback
        // restarts by itself at the end.
        binding.videoView.setOnPreparedListener {
            it.isLooping = true
            binding.videoView.start()
        }
    }
}
