/*
 * Robolectric tests of the wallpaper detail screen against Host's server. Each test starts from a
 * finished online splash, opens ActivitySingleWallpaper for an id and waits until the first item
 * has bound its buttons. It then drives those buttons and checks what follows: started screens,
 * saved files, favourites, the set wallpaper or the server's download count. started() takes
 * intents off the queue one by one, so each call matches the next launch.
 */
package com.dalvarix.footballwallpapers

import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.footballwallpapers.Screens.app
import com.dalvarix.footballwallpapers.Screens.open
import com.dalvarix.footballwallpapers.Screens.started
import com.dalvarix.footballwallpapers.activity.ActivityPreview
import com.dalvarix.footballwallpapers.activity.ActivityPreviewVideo
import com.dalvarix.footballwallpapers.activity.ActivitySetWallpaper
import com.dalvarix.footballwallpapers.activity.ActivitySettings
import com.dalvarix.footballwallpapers.activity.ActivitySingleWallpaper
import com.dalvarix.footballwallpapers.activity.ActivitySplash
import com.dalvarix.footballwallpapers.activity.ActivityWallpaperHashtag
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.adapter.AdapterDetailNative
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.databinding.ItemDetailBinding
import com.dalvarix.footballwallpapers.dialog.DialogHashtag
import com.dalvarix.footballwallpapers.services.GifWallpaperService
import com.dalvarix.footballwallpapers.services.VideoWallpaperService
import com.pixplicity.easyprefs.library.Prefs
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    /** Settings and ad config saved by an online launch, as before any detail screen. */
    @Before
    fun launch() {
        Screens.boot()
        open(ActivitySplash::class.java)
        // Taking the splash's own launch off the queue lets each test's started() see only its own
        // screens.
        started()
    }

    /** The detail screen of id, once its image has loaded and its buttons are set. */
    private fun detail(id: String): ItemDetailBinding {
        val activity = open(ActivitySingleWallpaper::class.java, Bundle().apply { putString("id", id) })
        var binding: ItemDetailBinding? = null
        assertTrue(Host.waitUntil {
            // The holder is looked up again on every poll, because it may not exist yet.
            binding = (activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as? AdapterDetailNative.MainViewHolder)?.binding
            binding?.buttonDownload?.visibility == View.VISIBLE
        })
        return binding!!
    }

    private fun downloads(id: String) =
        JsonParser.parseString(URL(Host.server.url() + "api/wallpaper?id=$id").readText()).asJsonObject["download"].asInt

    @Test
    fun detailShowsPremiumAndPlayBadgesOfAVideo() {
        val binding = detail("6")
        assertEquals(View.VISIBLE, binding.wallpaperPremium.visibility)
        assertEquals(View.VISIBLE, binding.buttonPlay.visibility)
    }

    @Test
    fun favouriteButtonStoresTheWallpaperAndASecondTapRemovesIt() {
        val binding = detail("1")
        binding.buttonFavourite.performClick()
        // The first tap stores the wallpaper under its id in the favourites database.
        assertEquals("1", App.database.getById("1").id)
        binding.buttonFavourite.performClick()
        // getById throws once the row is gone, so a failed call proves the removal.
        assertTrue(runCatching { App.database.getById("1") }.isFailure)
    }

    @Test
    fun downloadOfAnImageSavesAPngAndCountsTheDownload() {
        val before = downloads("1")
        detail("1").buttonDownload.performClick()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // The file and the count both arrive asynchronously, hence the polls.
        assertTrue(Host.waitUntil { pictures.listFiles()?.any { it.name.endsWith(".png") } == true })
        assertTrue(Host.waitUntil { downloads("1") == before + 1 })
    }

    @Test
    fun applyOnAnImageOpensSetWallpaperWhichSetsIt() {
        detail("1").buttonApply.performClick()
        val intent = started()
        assertEquals(ActivitySetWallpaper::class.java.name, intent.component!!.className)
        val setWallpaper = open(intent) as ActivitySetWallpaper
        setWallpaper.binding.buttonSet.performClick()
        // Confirming the dialog must set only the home-screen wallpaper, not the lock screen, as
        // the next two checks show.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonPositive).performClick()
        val wallpaperManager = shadowOf(WallpaperManager.getInstance(app))
        assertTrue(Host.waitUntil { wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null })
        assertNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun applyOnAGifDownloadsItAndOpensTheLiveWallpaperChooser() {
        detail("4").buttonApply.performClick()
        val intent = started()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(GifWallpaperService::class.java.name,
            intent.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // The GIF has to be saved before the chooser opens, in the folder and under the name
        // GifWallpaperService reads.
        assertTrue(java.io.File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "image.gif").length() > 0)
    }

    @Test
    fun videoIsDownloadedForItsPreviewAndPlaysAsLiveWallpaper() {
        val binding = detail("11")
        // Previewing a video downloads it first and passes the local path as "image".
        binding.layoutPreview.performClick()
        val preview = started()
        assertEquals(ActivityPreviewVideo::class.java.name, preview.component!!.className)
        val file = java.io.File(preview.getStringExtra("image")!!)
        assertTrue(file.length() > 0)
        open(preview)
        binding.buttonApply.performClick()
        val chooser = started()
        // Apply saves that same path under "video_file", which VideoWallpaperService plays.
        assertEquals(file.absolutePath, Prefs.getString("video_file", null))
        assertEquals(VideoWallpaperService::class.java.name,
            chooser.getParcelableExtra<android.content.ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
    }

    @Test
    fun previewOpensTheImageFullScreen() {
        detail("1").layoutPreview.performClick()
        val intent = started()
        assertEquals(ActivityPreview::class.java.name, intent.component!!.className)
        // The preview gets the full upload URL, not a thumbnail path.
        assertTrue(intent.getStringExtra("image")!!.endsWith("/upload/wall_red.png"))
    }

    @Test
    fun hashtagChipOpensOnlyWallpapersWithThatTag() {
        detail("2").buttonHashtag.performClick()
        val chips = (ShadowDialog.getLatestDialog() as DialogHashtag).findViewById<RecyclerView>(R.id.recyclerView)
        // Gives the chip list time to lay out before its first holder is read.
        Host.settle(500)
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started()
        assertEquals("ronaldo", intent.getStringExtra("hashtag"))
        val list = (open(intent) as ActivityWallpaperHashtag).binding.recyclerView
        assertTrue(Host.waitUntil { list.adapter!!.itemCount == 5 })
        // Five rows load for "ronaldo", and each must list that tag among its comma-separated
        // tags.
        assertTrue((list.adapter as AdapterLatest).data.all { "ronaldo" in it.tags.split(",") })
    }

    @Test
    fun settingsSwitchIsKeptAndTheDetailFollowsItAndLinksOpen() {
        val settings = open(ActivitySettings::class.java)
        // Waiting for the listeners keeps the clicks below from landing before the settings screen
        // has bound them.
        assertTrue(Host.waitUntil { settings.binding.buttonPrivacy.hasOnClickListeners() })
        settings.binding.switchBackground.performClick()
        settings.binding.buttonPrivacy.performClick()
        assertEquals(Intent.ACTION_VIEW, started().action)
        settings.binding.buttonMore.performClick()
        assertTrue(started().dataString!!.startsWith("https://play.google.com/"))

        val again = open(ActivitySettings::class.java)
        // A fresh settings screen shows the switch still on, so the change was saved.
        assertTrue(Host.waitUntil { again.binding.switchBackground.isChecked })
        val detail = open(ActivitySingleWallpaper::class.java, Bundle().apply { putString("id", "1") })
        // With that switch on, the detail screen fills its background view.
        assertTrue(Host.waitUntil { detail.binding.background.drawable != null })
    }
}
