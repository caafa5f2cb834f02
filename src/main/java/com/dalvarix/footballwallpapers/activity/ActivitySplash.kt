/*
 * Loads the app's settings, copies them into shared constants, sets up push notifications and then
 * leaves the splash screen for the next one. When a connection is available it clears the
 * database, observes settings and ad config from the view model, and downloads the themed icons
 * one after another. When offline it reuses settings and ad config saved in preferences, or shows
 * a toast and stops if none were saved. Both paths share the fields splashOpened and id between
 * the notification-open handler and the routing code. Whichever of the two runs second decides
 * whether ActivitySingleWallpaper opens with that id; without an id, startUi picks the permission
 * screen or MainActivity.
 */
package com.dalvarix.footballwallpapers.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.StrictMode
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import com.dalvarix.footballwallpapers.Config.blockedActivityFromOpenAds
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.activity.App.Companion.dbHelper
import com.dalvarix.footballwallpapers.activity.App.Companion.instance
import com.dalvarix.footballwallpapers.activity.App.Companion.toast
import com.dalvarix.footballwallpapers.ads.OpenAds
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivitySplashBinding
import com.dalvarix.footballwallpapers.enum_.AdsProvider
import com.dalvarix.footballwallpapers.model.ModelAdmob
import com.dalvarix.footballwallpapers.model.ModelSettings
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Constants.BACKGROUND_COLOR
import com.dalvarix.footballwallpapers.utils.Constants.HEADER_COLOR
import com.dalvarix.footballwallpapers.utils.Constants.SHOW_CATEGORIES
import com.dalvarix.footballwallpapers.utils.Constants.SHOW_VIEW_COUNT
import com.dalvarix.footballwallpapers.utils.Constants.WALLPAPER_COLUMN
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import com.dalvarix.footballwallpapers.utils.PrefsUtils.getAdmobs
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveAdmob
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveSettings
import com.dalvarix.footballwallpapers.utils.Utils.checkInternetConnection
import com.dalvarix.footballwallpapers.utils.Utils.downloadImageToPrivateFolder
import com.dalvarix.footballwallpapers.utils.Utils.startAct
import com.google.gson.JsonParser
import com.onesignal.OneSignal

class ActivitySplash : BaseActivity<ActivitySplashBinding>() {
    /**
     * Set to true once routing away from the splash has happened, whether after the open ad or
     * with no ad. The notification handler reads it to decide whether to open the wallpaper at
     * once or leave the id for the routing code.
     */
    private var splashOpened: Boolean = false
    /**
     * Wallpaper id taken from a tapped notification. The empty string means no notification id, so
     * routing falls through to startUi.
     */
    private var id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the splash window extend past the screen's decor areas.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // permitAll turns off StrictMode's thread-policy detection, so disk or network calls made
        // on this thread are not reported as violations.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        if (checkInternetConnection(this)) {
            getSetting()
        } else {
            if (PrefsUtils.containsSettings()) {
                toast(getString(R.string.offline_mode))
                getSettingOffline()
            }else{
                // With no connection and no saved settings nothing else runs, so the splash stays
                // on screen.
                toast("Please enable your internet to download small data")
            }
        }
    }

    /**
     * Offline version of getSetting: it reads settings and ad config from preferences, skips
     * clearing the database and downloading icons, and keeps the same notification and routing
     * logic.
     */
    private fun getSettingOffline() {
        PrefsUtils.getSettings { modelSettings ->
            saveSettings(modelSettings)
            BACKGROUND_COLOR = modelSettings.background_color
            HEADER_COLOR = modelSettings.header_color
            // toInt throws on non-numeric text, so "3" becomes 3 columns. toBooleanStrict accepts
            // only exactly "true" or "false", so "True" throws.
            WALLPAPER_COLUMN = modelSettings.wallpaper_columns.toInt()
            SHOW_CATEGORIES = modelSettings.show_categories.toBooleanStrict()
            SHOW_VIEW_COUNT = modelSettings.show_view_count.toBooleanStrict()
            binding.apply {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as a colour missing its leading '#'.
                root.setBackgroundColor(Color.parseColor(HEADER_COLOR))
                // one signal

                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
                // OneSignal Initialization
                OneSignal.initWithContext(this@ActivitySplash)
                OneSignal.setAppId(modelSettings.onesignal_id)
                // Completing the event with its notification makes it display even while the app
                // is in the foreground.
                OneSignal.setNotificationWillShowInForegroundHandler { event -> event.complete(event.notification) }
                OneSignal.setNotificationOpenedHandler { result ->

                    if (result.notification.additionalData != null) {
                        val additionalData = result.notification.additionalData
                        val json = JsonParser.parseString(additionalData.toString()).asJsonObject
                        try {
                            // If the payload has no "id" key, json.get returns null and
                            // getAsString throws. The catch below then leaves id unchanged.
                            id = json.get("id").getAsString()
                            // When the splash has already routed away, the wallpaper is opened
                            // from here. Otherwise the stored id is picked up by the routing code
                            // below.
                            if (splashOpened){
                                val bundle = Bundle().apply {
                                    putString("id",id)
                                }
                                startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                            }
                        } catch (ignore: java.lang.Exception) {
                        }
                    }
                }
                // Uses the ad config stored by saveAdmob during an earlier online launch.
                getAdmobs { modelAdmob ->
                    if (modelAdmob.openEnable == 1 && modelAdmob.provider == AdsProvider.ADMOB.name) {
                        // The open ad is used only when openEnable is exactly 1 and provider
                        // equals the ADMOB constant's name. Routing then happens inside the lambda
                        // handed to OpenAds, when that class invokes it.
                        OpenAds(instance, modelAdmob.admobOpen, blockedActivityFromOpenAds, this@ActivitySplash){
                            splashOpened = true
                            if (id != ""){
                                val bundle = Bundle().apply {
                                    putString("id",id)
                                }
                                startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                            }else{
                                startUi()
                            }
                        }
                    }else{
                        // No open ad, so routing happens immediately. An id that arrived earlier
                        // from a notification opens that wallpaper instead of the main flow.
                        splashOpened = true
                        if (id != ""){
                            val bundle = Bundle().apply {
                                putString("id",id)
                            }
                            startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                        }else{
                            startUi()
                        }
                    }
                }
            }
        }
    }

    private fun getSetting() {
        // Clears the database tables before fresh settings are fetched online.
        dbHelper.deleteAllTable()
        // The callback runs for every non-loading emission with data, so a repeated emission
        // repeats the whole setup, downloads and routing.
        getSettings { modelSettings ->
            saveSettings(modelSettings)
            BACKGROUND_COLOR = modelSettings.background_color
            HEADER_COLOR = modelSettings.header_color
            WALLPAPER_COLUMN = modelSettings.wallpaper_columns.toInt()
            SHOW_CATEGORIES = modelSettings.show_categories.toBooleanStrict()
            SHOW_VIEW_COUNT = modelSettings.show_view_count.toBooleanStrict()
            binding.apply {
                root.setBackgroundColor(Color.parseColor(HEADER_COLOR))

                // download the icons one after another
                downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.setting_icon,"setting_icon") {
                    downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.filter_icon,"filter_icon") {
                        downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.home_icon,"home_icon") {
                            downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.categories_icon,"categories_icon") {
                                downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.popular_icon,"popular_icon") {
                                    downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.favourite_icon,"favourite_icon") {
                                        downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.back_icon,"back_icon") {
                                            downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.download_icon,"download_icon") {
                                                downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.set_wallpaper_icon,"set_wallpaper_icon") {
                                                    downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.favourite_enable_icon,"favourite_enable_icon") {
                                                        downloadImageToPrivateFolder(this@ActivitySplash,modelSettings.favourite_disable_icon,"favourite_disable_icon") {}
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // one signal

                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
                // OneSignal Initialization
                OneSignal.initWithContext(this@ActivitySplash)
                // Initialization needs this activity as context before the app id is set. The id
                // comes from the settings just fetched.
                OneSignal.setAppId(modelSettings.onesignal_id)
                OneSignal.setNotificationWillShowInForegroundHandler { event -> event.complete(event.notification) }
                OneSignal.setNotificationOpenedHandler { result ->

                    if (result.notification.additionalData != null) {
                        val additionalData = result.notification.additionalData
                        val json = JsonParser.parseString(additionalData.toString()).asJsonObject
                        try {
                            id = json.get("id").getAsString()
                            if (splashOpened){
                                val bundle = Bundle().apply {
                                    putString("id",id)
                                }
                                startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                            }
                        } catch (ignore: java.lang.Exception) {
                        }
                    }
                }
                // The ad config is saved so a later offline launch can read it through getAdmobs.
                getAdmob { modelAdmob ->
                    saveAdmob(modelAdmob)
                    if (modelAdmob.openEnable == 1 && modelAdmob.provider == AdsProvider.ADMOB.name) {
                        // Same routing as the offline path: the open ad appears only for
                        // openEnable 1 with the ADMOB provider, and routing runs from the OpenAds
                        // callback.
                        OpenAds(instance, modelAdmob.admobOpen, blockedActivityFromOpenAds, this@ActivitySplash){
                            splashOpened = true
                            if (id != ""){
                                val bundle = Bundle().apply {
                                    putString("id",id)
                                }
                                startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                            }else{
                                startUi()
                            }
                        }
                    }else{
                        // Without an open ad the splash routes at once. A notification id recorded
                        // before this point takes priority over startUi.
                        splashOpened = true
                        if (id != ""){
                            val bundle = Bundle().apply {
                                putString("id",id)
                            }
                            startAct(this@ActivitySplash,ActivitySingleWallpaper::class.java,bundle)
                        }else{
                            startUi()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both write and read external-storage permissions are granted. If
     * either is missing, the result is false.
     */
    private fun isPermissionGranted(): Boolean {
        val writeP = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readP = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (writeP != PackageManager.PERMISSION_GRANTED || readP != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }
    /**
     * finish() after each startAct removes the splash from the back stack, so Back does not return
     * to it.
     */
    internal fun startUi(){
        if (!isPermissionGranted()) {
            startAct(this,ActivityAllowPermission::class.java)
            finish()
        }else{
            startAct(this,MainActivity::class.java)
            finish()
        }
    }


    /**
     * Adapts the view model's settings stream to a callback. LOADING emissions are ignored. Any
     * other status passes data only when it is non-null, so a result without data never reaches
     * the callback and the splash stays.
     */
    private fun getSettings(callback:(ModelSettings)->Unit){
        viewModel.settings.observe(this){ resource ->
            when(resource?.status){
                Status.LOADING->{

                }
                else->{
                    val data = resource.data
                    data?.let {callback(it)}
                }
            }
        }
    }

    /**
     * Same filtering for the ad config stream: LOADING is skipped and a missing data value means
     * the callback is not called.
     */
    private fun getAdmob(callback:(ModelAdmob)->Unit){
        viewModel.admob.observe(this){ resource ->
            when(resource?.status){
                Status.LOADING->{

                }
                else->{
                    val data = resource.data
                    data?.let {callback(it)}
                }
            }
        }
    }
}
