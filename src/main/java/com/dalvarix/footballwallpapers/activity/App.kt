/*
 * The Application stores itself and a DBHelper in companion fields for use anywhere, then sets up
 * preferences, the downloader and the GDPR helper. toast and database read instance, and both are
 * lateinit, so they work only after onCreate has run.
 */
package com.dalvarix.footballwallpapers.activity

import android.app.Application
import android.content.ContextWrapper
import android.util.Log
import android.widget.Toast
import com.dalvarix.footballwallpapers.database.DBHelper
import com.dalvarix.footballwallpapers.database.FavouriteTable
import com.downloader.PRDownloader
import com.michaelflisar.gdprdialog.GDPR
import com.pixplicity.easyprefs.library.Prefs

class App : Application() {

    companion object {
        lateinit var instance: App
        lateinit var dbHelper: DBHelper

        /**
         * A getter, so each read calls FavouriteTable.getRepo with the current instance.
         */
        val database: FavouriteTable
            get() = FavouriteTable.getRepo(instance)

        fun toast(text: String) {
            Toast.makeText(instance, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * JvmName avoids a JVM clash with toast(String), since the extension would also compile to
         * a static method taking one String.
         */
        @JvmName("toastText")
        fun String.toast() = toast(this)

        fun log(text: String) {
            Log.d("App", text)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This is set first because everything below, and any toast, may need it.
        instance = this
        dbHelper = DBHelper(this)
        Prefs.Builder()
            .setContext(this)
            .setMode(ContextWrapper.MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()
        PRDownloader.initialize(this)
        GDPR.getInstance().init(this)
    }
}
