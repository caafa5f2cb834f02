package com.dalvarix.footballwallpapers.services

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.pixplicity.easyprefs.library.Prefs

/**
 * Plays the video file saved under Prefs "video_file", looping, paused while not visible.
 */
class VideoWallpaperService : WallpaperService() {

    companion object {
        /**
         * Opens the system's live wallpaper chooser on this service.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, VideoWallpaperService::class.java))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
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
                prepare()
                start()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) player?.start() else player?.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player?.release()
            player = null
        }
    }
}
