/*
 * Plays a saved video as a live wallpaper. A MediaPlayer is built and started each time the
 * surface is created, and released when the surface is destroyed, so player is null outside that
 * span. Visibility changes only pause or resume the player.
 */
package com.dalvarix.footballwallpapers.services

import android.content.Context
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.dalvarix.footballwallpapers.utils.Utils.openLiveWallpaperChooser
import com.pixplicity.easyprefs.library.Prefs

/**
 * Plays the video file saved under Prefs "video_file", looping, paused while not visible.
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        /**
         * Opens the system's live wallpaper chooser on this service.
         */
        fun start(context: Context) = context.openLiveWallpaperChooser(VideoWallpaperService::class.java)
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(Prefs.getString("video_file", ""))
                isLooping = true
                setVolume(0f, 0f)
                // prepare is synchronous, so start can follow it directly.
                prepare()
                start()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // The ?. calls do nothing once the surface is gone and the player has been released.
            if (visible) player?.start() else player?.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player?.release()
            player = null
        }
    }
}
