/*
 * Holds shared helpers for screens: connectivity, launching activities, PRDownloader downloads,
 * thumbnail URLs, the live wallpaper chooser and saving bytes to Pictures. Each Context extension
 * passes its receiver to the plain function of the same name. @JvmName gives each extension its
 * own JVM name, because both forms would otherwise compile to the same static signature on Utils.
 */
package com.dalvarix.footballwallpapers.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.App.Companion.toast
import com.dalvarix.footballwallpapers.databinding.ItemDetailBinding
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

object Utils {

    @Suppress("DEPRECATION")
    fun checkInternetConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the chain yields null, which compares as false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmName("isConnected")
    fun Context.checkInternetConnection() = checkInternetConnection(this)

    fun startAct(context: Context, activity: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, activity)
        bundle?.let { intent.putExtras(it) }
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmName("startActivity")
    fun Context.startAct(activity: Class<*>, bundle: Bundle? = null) = startAct(this, activity, bundle)

    /**
     * Saves the file under name in the app's private files. The callback runs whether or not the
     * download succeeded, so a chain of downloads always goes on.
     */
    fun downloadImageToPrivateFolder(context: Context, url: String, name: String, callback: () -> Unit) {
        PRDownloader.download(url, context.filesDir.absolutePath, name).build()
            .start(object : OnDownloadListener {
                // Both outcomes call back, so one failed file never stalls a chain of downloads.
                override fun onDownloadComplete() = callback()
                override fun onError(error: Error?) = callback()
            })
    }

    /**
     * The server keeps a copy of each uploaded image at any width under upload/thumbnail/width/.
     */
    fun String.generateThumbnail(width: Int) = replace("/upload/", "/upload/thumbnail/$width/")

    /**
     * Downloads the URL held in this string into the public Downloads folder, named by its last
     * path segment. For example, …/upload/wall_red.png saves as wall_red.png. The progress layout
     * shows during the download, and a toast reports the result.
     */
    fun String.downloadToInternal(context: Context, binding: ItemDetailBinding) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // mkdirs returns false when the folder already exists, and the download goes ahead either
        // way.
        dir.mkdirs()
        binding.progressBar.max = 100f
        binding.progressBar.progress = 0f
        binding.layoutProgress.visibility = View.VISIBLE
        PRDownloader.download(this, dir.absolutePath, substringAfterLast("/")).build()
            .setOnProgressListener { progress ->
                if (progress.totalBytes > 0)
                    // Progress is a percent of bytes: 512,000 of 2,048,000 gives 25. It is skipped
                    // while the total is unknown (0 or less), which also avoids dividing by zero.
                    binding.progressBar.progress = (progress.currentBytes * 100 / progress.totalBytes).toFloat()
            }.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Both outcomes hide the progress layout, so it never stays on screen.
                    binding.layoutProgress.visibility = View.GONE
                    context.getString(R.string.download_success).toast()
                }

                override fun onError(error: Error?) {
                    binding.layoutProgress.visibility = View.GONE
                    context.getString(R.string.download_failed).toast()
                }
            })
    }

    /**
     * Opens the system's live wallpaper chooser on service.
     */
    fun Context.openLiveWallpaperChooser(service: Class<*>) = startActivity(
        Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, service))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    /**
     * Reads the whole file into memory in one go.
     */
    fun File.getBytesFromFile(): ByteArray = readBytes()

    /**
     * Writes the file to the public Pictures folder, where gallery apps find it.
     */
    fun downloadFile(context: Context, bytes: ByteArray, name: String) {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, name)
        // Replaces any file of the same name.
        file.writeBytes(bytes)
        // Without this scan the media store may not list the file until its next scan.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }
}
