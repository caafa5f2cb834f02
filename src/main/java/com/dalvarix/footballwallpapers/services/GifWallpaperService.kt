/*
 * Runs a live wallpaper that loops a saved GIF. Each engine decodes the file once, when it is
 * built. While visible, it draws one frame stretched to fill the surface, then posts the next draw
 * 40 ms later on the main looper. Hiding the wallpaper or destroying the surface removes the
 * pending draw, so nothing draws after that.
 */
package com.dalvarix.footballwallpapers.services

import android.content.Context
import android.graphics.Movie
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.dalvarix.footballwallpapers.utils.Utils.openLiveWallpaperChooser
import java.io.File

/**
 * Animates image.gif from the app's downloads folder, where the detail screen saves it, frame by
 * frame across the screen.
 */
@Suppress("DEPRECATION")
class GifWallpaperService : WallpaperService() {

    companion object {
        /**
         * Opens the system's live wallpaper chooser on this service.
         */
        fun start(context: Context) = context.openLiveWallpaperChooser(GifWallpaperService::class.java)
    }

    override fun onCreateEngine(): Engine = GifEngine()

    inner class GifEngine : Engine() {
        private val handler = Handler(Looper.getMainLooper())
        // Null when the file is missing or can't be decoded; draw then returns at once and shows
        // nothing.
        private val movie: Movie? = Movie.decodeFile(
            File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "image.gif").absolutePath
        )
        private var visible = false
        private val drawFrame = Runnable { draw() }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            if (visible) draw() else handler.removeCallbacks(drawFrame)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            visible = false
            handler.removeCallbacks(drawFrame)
        }

        private fun draw() {
            val movie = movie ?: return
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                canvas.save()
                canvas.scale(canvas.width / movie.width().toFloat(), canvas.height / movie.height().toFloat())
                // The frame comes from the wall clock modulo the GIF's length. For example, at
                // 10,500 ms a 2,000 ms GIF shows its frame at 500. A duration of 0 pins frame 0.
                movie.setTime(if (movie.duration() > 0) (System.currentTimeMillis() % movie.duration()).toInt() else 0)
                movie.draw(canvas, 0f, 0f)
                canvas.restore()
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
            // Removing any queued draw first keeps a draw started by onVisibilityChanged from
            // leaving two loops posting.
            handler.removeCallbacks(drawFrame)
            if (visible) handler.postDelayed(drawFrame, 40)
        }
    }
}
