/*
 * Shows a list of wallpaper detail pages with native ad rows mixed in, and wires each wallpaper's
 * preview, apply, download, favourite, hashtag and colour buttons. setViewType chooses the row
 * layout from the item's type, viewHolder supplies one holder per layout, and convert binds the
 * row. The action buttons get their click handlers only after Glide has loaded the thumbnail.
 * Items with a non-zero premium value run their apply and download actions only after a rewarded
 * ad. Video and GIF files are downloaded to fixed file names in the app's external files folders,
 * so each new download replaces the last one.
 */
package com.dalvarix.footballwallpapers.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.ActivityPreview
import com.dalvarix.footballwallpapers.activity.ActivityPreviewVideo
import com.dalvarix.footballwallpapers.activity.ActivitySetWallpaper
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.activity.App.Companion.toast
import com.dalvarix.footballwallpapers.ads.AdmobUtils
import com.dalvarix.footballwallpapers.base.BaseMultipleAdapter
import com.dalvarix.footballwallpapers.base.BaseViewHolder
import com.dalvarix.footballwallpapers.base.corMain
import com.dalvarix.footballwallpapers.base.handler
import com.dalvarix.footballwallpapers.databinding.ItemDetailBinding
import com.dalvarix.footballwallpapers.databinding.ItemNativeDetailBinding
import com.dalvarix.footballwallpapers.dialog.DialogHashtag
import com.dalvarix.footballwallpapers.dialog.DialogProgress
import com.dalvarix.footballwallpapers.model.ModelLatest
import com.dalvarix.footballwallpapers.network.MainViewModel
import com.dalvarix.footballwallpapers.services.GifWallpaperService
import com.dalvarix.footballwallpapers.services.VideoWallpaperService
import com.dalvarix.footballwallpapers.utils.AdsUtils
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import com.dalvarix.footballwallpapers.utils.Utils
import com.dalvarix.footballwallpapers.utils.Utils.checkInternetConnection
import com.dalvarix.footballwallpapers.utils.Utils.downloadToInternal
import com.dalvarix.footballwallpapers.utils.Utils.generateThumbnail
import com.dalvarix.footballwallpapers.utils.Utils.getBytesFromFile
import com.dalvarix.footballwallpapers.utils.Utils.startAct
import com.pixplicity.easyprefs.library.Prefs
import java.io.File
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binds ModelLatest.Data rows into two layouts. The viewModel is used only by addDownload, which
 * reports a download through addView.
 */
class AdapterDetailNative(val viewModel: MainViewModel) :
    BaseMultipleAdapter<ModelLatest.Data>() {
    companion object {

        /**
         * VIEW_ITEM and VIEW_NATIVE are returned by setViewType and also act as indexes into the
         * list that viewHolder builds.
         */
        const val VIEW_ITEM = 0
        const val VIEW_NATIVE = 1
    }

    /**
     * The order of this list must match the view types from setViewType: index 0 (VIEW_ITEM) is
     * MainViewHolder and index 1 (VIEW_NATIVE) is NativeViewHolder. Each binding is inflated
     * with attachToParent false, because RecyclerView attaches the view itself.
     */
    override fun viewHolder(parent: ViewGroup): ArrayList<RecyclerView.ViewHolder> {
        return arrayListOf(
            MainViewHolder(
                ItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ), NativeViewHolder(
                ItemNativeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        )
    }

    /**
     * Chooses the branch from item.type instead of viewType. The two always agree because
     * setViewType checks the same "native" string.
     */
    override fun convert(
        viewHolder: RecyclerView.ViewHolder, item: ModelLatest.Data, position: Int, viewType: Int
    ) {
        if (item.type == "native") {
            val native = (viewHolder as NativeViewHolder).binding
            // Every native row shows the single ad object held in AdmobUtils.native.
            native.nativeAdsTemplate.setNativeAd(AdmobUtils.native)
        } else {
            val binding = (viewHolder as MainViewHolder).binding
            binding.apply {
                val context = root.context
                // All four icons are reset on every bind because recycled rows may still show the
                // previous item's state. setIsFavourite then switches the favourite icon if the
                // item is stored.
                buttonFavourite.setImageResource(R.drawable.ic_detail_favourit)
                buttonApplyIcon.setImageResource(R.drawable.ic_detail_apply)
                buttonDownloadIcon.setImageResource(R.drawable.ic_detail_download)
                buttonPreview.setImageResource(R.drawable.ic_detail_preview)
                // VIDEO items are first downloaded to a local file, and the preview activity
                // receives that path under the "image" key. Every other type passes the remote URL
                // under the same key.
                layoutPreview.setOnClickListener {
                    if (item.type == "VIDEO"){
                        App.log(item.image)
                           item.image.downloadVideoToCache(context, binding){
                               val bundle = Bundle()
                               bundle.putString("image", it)
                               context.startAct(ActivityPreviewVideo::class.java, bundle)
                           }
                    }else{
                        val bundle = Bundle()
                        bundle.putString("image", item.image)
                        context.startAct(ActivityPreview::class.java, bundle)
                    }
                }
                // Any premium value other than 0 shows the premium badge, for example 1 or 2.
                wallpaperPremium.visibility = if (item.premium == 0) View.GONE else View.VISIBLE
                buttonPlay.visibility = if (item.type == "VIDEO") View.VISIBLE else View.GONE
                setIsFavourite(position, this)
                // The thumbnail is requested with 400 when a connection is available and with 200
                // when offline.
                val url = if (context.checkInternetConnection()) {
                    item.image.generateThumbnail(400)
                } else {
                    item.image.generateThumbnail(200)
                }
                // The action buttons are wired only inside onResourceReady. If the image fails to
                // load, the download button and preview layout stay as they are and get no click
                // handlers.
                Glide.with(detailImage).load(url).placeholder(R.drawable.placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on with its normal failure handling
                            // for detailImage.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            corMain {
                                buttonDownload.visibility = View.VISIBLE
                                buttonPlay.visibility = if (item.type == "VIDEO") View.VISIBLE else View.GONE
                                layoutPreview.visibility = View.VISIBLE
                                // Items with premium 0 act at once by type, and GIF and VIDEO
                                // first check the connection. Other items show AdsUtils.showReward
                                // and run the same switch in its callback without that check. For
                                // example, a premium GIF rewrites "localhost" in its URL to a
                                // fixed host before setWallpaperAsGif, which is the same rewrite
                                // downloadVideoToCache applies.
                                buttonApply.setOnClickListener {
                                    if (item.premium == 0) {
                                        when (item.type) {
                                            "GIF" -> {
                                                if (context.checkInternetConnection()) {
                                                    item.image.setWallpaperAsGif(context)
                                                } else context.getString(R.string.not_available_offline_mode)
                                                    .toast()
                                            }

                                            "VIDEO" -> {
                                                 if (context.checkInternetConnection()) {
                                                     item.image.downloadVideoToCache(context, binding){
                                                         // The local video path is stored under the Prefs key
                                                         // "video_file" before the service starts. The file
                                                         // name never changes, so the stored path is the same
                                                         // for every video.
                                                         Prefs.putString("video_file", it)
                                                         VideoWallpaperService.start(context)
                                                     }
                                                 } else context.getString(R.string.not_available_offline_mode)
                                                    .toast()
                                            }

                                            else -> {
                                                // Still images pass the remote URL to
                                                // ActivitySetWallpaper under the "image" key.
                                                val bundle = Bundle()
                                                bundle.putString("image", item.image)
                                                context.startAct(
                                                    ActivitySetWallpaper::class.java, bundle
                                                )
                                            }
                                        }
                                    } else {
                                        // This cast needs the row's context to be an Activity; any
                                        // other context throws ClassCastException.
                                        AdsUtils.showReward(context as Activity) {
                                            when (item.type) {
                                                "GIF" -> {
                                                    val img = item.image.replace(
                                                        "localhost", "192.168.1.51"
                                                    )
                                                    img.setWallpaperAsGif(context)
                                                }

                                                "VIDEO" -> {
                                                    item.image.downloadVideoToCache(context, binding){
                                                        Prefs.putString("video_file", it)
                                                        VideoWallpaperService.start(context)
                                                    }
                                                }

                                                else -> {
                                                    val bundle = Bundle()
                                                    bundle.putString("image", item.image)
                                                    context.startAct(
                                                        ActivitySetWallpaper::class.java, bundle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                buttonHashtag.setOnClickListener {
                                    // Tags are split on commas without trimming, so "goal,
                                    // stadium" gives "goal" and " stadium". An empty tags string
                                    // gives one empty entry.
                                    val tags = item.tags.split(",")
                                    val array = ArrayList<String>()
                                    array.addAll(tags)
                                    DialogHashtag(context, array).show()
                                }
                                buttonColor.setOnClickListener {
                                    // The colour list goes through the same split and is shown in
                                    // the same DialogHashtag dialog as the tags.
                                    val colors = item.color.split(",")
                                    val array = ArrayList<String>()
                                    array.addAll(colors)
                                    DialogHashtag(context, array).show()
                                }

                                // Free items show an interstitial and premium items a rewarded ad.
                                // The download is reported through addDownload only when online,
                                // but downloadWallpaper always runs and handles the offline case
                                // itself.
                                buttonDownload.setOnClickListener {
                                    if (item.premium == 0) {
                                        AdsUtils.showInterstitial(context as Activity) {
                                            if (context.checkInternetConnection()) {
                                                addDownload(item.id)
                                            }
                                            downloadWallpaper(item.image, context, binding)
                                        }
                                    } else {
                                        AdsUtils.showReward(context as Activity) {
                                            if (context.checkInternetConnection()) {
                                                addDownload(item.id)
                                            }
                                            downloadWallpaper(item.image, context, binding)
                                        }
                                    }
                                }
                                buttonFavourite.setOnClickListener {
                                    // Toggles the favourite for the position captured when this
                                    // row was bound.
                                    setFavourite(position, binding)
                                }
                            }
                            return false
                        }

                    }).into(detailImage)
            }
        }
    }

    override fun setViewType(position: Int): Int {
        // Reads the adapter's data list by position, so the position must be within that list.
        return if (data[position].type == "native") VIEW_NATIVE else VIEW_ITEM
    }


    /**
     * Each holder only carries its typed binding for convert to cast to.
     */
    inner class MainViewHolder(binding: ItemDetailBinding) : BaseViewHolder<ItemDetailBinding>(binding)
    inner class
    NativeViewHolder(binding: ItemNativeDetailBinding) : BaseViewHolder<ItemNativeDetailBinding>(binding)

     /**
      * Sends a one-entry map, for example {"id" = "42"}, to viewModel.addView.
      */
     fun addDownload(id: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        viewModel.addView(map)
    }

    /**
     * Runs inside the PrefsUtils.getSettings callback. Any exception from the lookup or from
     * reading image selects the plain favourite icon.
     */
    private fun setIsFavourite(position: Int, binding: ItemDetailBinding) {
        PrefsUtils.getSettings {
            val id = data[position].id
            try {
                // Fails when the wallpaper is not stored as a favourite
                App.database.getById(id).image
                binding.buttonFavourite.setImageResource(R.drawable.ic_detail_favourit_2)
            } catch (e: java.lang.Exception) {
                binding.buttonFavourite.setImageResource(R.drawable.ic_detail_favourit)
            }
        }
    }

    /**
     * Works as a toggle. A successful insert marks the item as a favourite, while any exception
     * from insert deletes the row by id and restores the plain icon.
     */
    fun setFavourite(position: Int, binding: ItemDetailBinding) {
        PrefsUtils.getSettings {
            try {
                App.database.insert(data[position])
                binding.buttonFavourite.setImageResource(R.drawable.ic_detail_favourit_2)
            } catch (e: Exception) {
                App.database.delete(data[position].id)
                binding.buttonFavourite.setImageResource(R.drawable.ic_detail_favourit)

            }
        }
    }


    /**
     * Downloads the video to the "VIDEO" folder of the app's external files as video_wallpaper.mp4
     * and shows a progress bar in place of the play button. The callback receives the absolute
     * path only on success.
     */
    private fun String.downloadVideoToCache(context: Context, binding: ItemDetailBinding,
        callback: (String) -> Unit
    ) {
        val cachePath = context.getExternalFilesDir("VIDEO")!!.absolutePath
        binding.progressBar.max = 100f
        binding.buttonPlay.visibility = View.GONE
        binding.layoutProgress.visibility = View.VISIBLE
        PRDownloader.download(
            this.replace("localhost", "192.168.1.51"), cachePath, "video_wallpaper.mp4"
        ).build().setOnProgressListener { progress ->
            handler {
                // Calculate progress as a percentage (if you know the file size)
                val progressPercent = (progress.currentBytes * 100 / progress.totalBytes)
                // currentBytes * 100 / totalBytes uses integer division. For example, 2,500,000 of
                // 10,000,000 bytes gives 25, shown against the max of 100 set above.
                binding.progressBar.progress = progressPercent.toFloat()
            }
        }.start(object : OnDownloadListener {
            // Restores the play button and hides the progress before handing the saved file path
            // to the caller.
            override fun onDownloadComplete() {
                binding.buttonPlay.visibility = View.VISIBLE
                binding.layoutProgress.visibility = View.GONE
                val file = File(cachePath, "video_wallpaper.mp4")
                val filePath = file.absolutePath
                callback.invoke(filePath)
            }

            // On failure the callback never runs, so neither preview nor video wallpaper starts.
            override fun onError(error: com.downloader.Error?) {
                context.getString(R.string.download_failed).toast()
                binding.buttonPlay.visibility = View.VISIBLE
                binding.layoutProgress.visibility = View.GONE
            }
        })

    }


    /**
     * Downloads the GIF as image.gif into the app's external Downloads folder and then starts
     * GifWallpaperService. The progress dialog is dismissed on success, on a thrown exception and
     * on download error.
     */
    private fun String.setWallpaperAsGif(
        context: Context
    ) {
        val progress = DialogProgress(context)
        progress.show()
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val filePath = downloadsDir!!.absolutePath
        val fileName = "image.gif"
        PRDownloader.download(this, filePath, fileName).build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    try {
                        // An exception from starting the service is caught and shown as the
                        // generic error message.
                        GifWallpaperService.start(context)
                        progress.dismiss()
                    } catch (e: java.lang.Exception) {
                        context.getString(R.string.something_error).toast()
                        progress.dismiss()
                    }
                }

                override fun onError(error: com.downloader.Error?) {
                    context.getString(R.string.something_error).toast()
                    progress.dismiss()
                }
            })
    }

    /**
     * URLs ending in "mp4" go to downloadToInternal, and only when online. Other URLs are fetched
     * through Glide into a file, using the full URL when online or the thumbnail made with 200
     * when offline, and are then saved under a new name.
     */
    fun downloadWallpaper(url: String, context: Context, binding: ItemDetailBinding) {
        if (url.endsWith("mp4")) {
            if (context.checkInternetConnection()) {
                url.downloadToInternal(context, binding)
            } else context.getString(R.string.not_available_offline_mode)
                .toast()
        } else {
            val progress = DialogProgress(context)
            progress.show()
            val img = if (context.checkInternetConnection()) {
                url
            } else {
                url.generateThumbnail(200)
            }
            // Looper.myLooper() must not be null, so this must be called from a looper thread,
            // such as the click handler above. The Glide request starts 2000 ms after the dialog
            // appears.
            Handler(Looper.myLooper()!!).postDelayed({
                // submit() downloads without a view target, so the result arrives only through
                // this listener.
                Glide.with(context).download(img).listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        context.getString(R.string.download_failed).toast()
                        progress.dismiss()
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any?,
                        target: Target<File?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Saves the bytes in a Main-dispatcher coroutine, then dismisses the
                        // dialog and shows the success message after downloadFile returns.
                        CoroutineScope(Dispatchers.Main).launch {
                            // A random UUID name with a ".png" suffix is used whatever the source
                            // format, so repeated downloads never overwrite each other.
                            Utils.downloadFile(context, resource.getBytesFromFile(), UUID.randomUUID().toString() + ".png")
                            progress.dismiss()
                            context.getString(R.string.download_success).toast()
                        }
                        return false
                    }
                }).submit()
            }, 2000)
        }
    }

}
