/*
 * Keeps app flags, a run counter, a dialog timestamp and two Gson-serialized models in EasyPrefs
 * under fixed string keys. Each save method writes one key, and the matching property or getter
 * reads that key back, falling back to false, 0 or 0L if it was never written.
 */
package com.dalvarix.footballwallpapers.utils

import com.dalvarix.footballwallpapers.model.ModelAdmob
import com.dalvarix.footballwallpapers.model.ModelSettings
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

object PrefsUtils {
    fun saveAppRunCount(count: Int) {
        Prefs.putInt("run_count", count)
    }

    fun saveNotShowDialog(set:Boolean){
        Prefs.putBoolean("showDialog", set)
    }

    val notShowDialog: Boolean get() {
        return Prefs.getBoolean("showDialog", false)
    }

    fun saveNotButtonClick(set:Boolean){
        Prefs.putBoolean("notButtonClick", set)
    }

    val notButtonClick: Boolean get() {
        return Prefs.getBoolean("notButtonClick", false)
    }

    fun saveDialogtime(date:Long){
        Prefs.putLong("date", date)
    }

    val dialogtime: Long get() {
        // Stays 0 until saveDialogtime has stored a value.
        return Prefs.getLong("date", 0L)
    }

    val appRunCount: Int get() {
        return Prefs.getInt("run_count", 0)
    }

    fun saveAdmob(modelAdmob: ModelAdmob) {
        Prefs.putString("admob",  Gson().toJson(modelAdmob))
    }

    val admob: ModelAdmob get() {
        // With no saved "admob" key this string is null, so this getter relies on saveAdmob having
        // run first.
        val json = Prefs.getString("admob", null)
        val modelAdmob = Gson().fromJson(json, ModelAdmob::class.java)
        return modelAdmob
    }

    fun getAdmobs(callback: (ModelAdmob)->Unit){
        val json = Prefs.getString("admob", null)
        val modelAdmob = Gson().fromJson(json, ModelAdmob::class.java)
        // The callback runs on the caller's thread before getAdmobs returns.
        callback.invoke(modelAdmob)
    }
    fun saveFirst() {
        Prefs.putBoolean("isFirst",  false)
    }

    val first: Boolean get() {
        // Reads whether the key exists, not its value. saveFirst writes false, yet this then
        // returns true.
        return Prefs.contains("isFirst")
    }
    fun saveSecond(set:Boolean) {
        Prefs.putBoolean("isSecond",  set)
    }

    val second: Boolean get() {
        return Prefs.getBoolean("isSecond", false)
    }

    fun saveSettings(modelSettings: ModelSettings) {
        Prefs.putString("settings",  Gson().toJson(modelSettings))
    }

    fun getSettings(callback: (ModelSettings)->Unit)  {
        val json = Prefs.getString("settings", null)
        val modelSettings = Gson().fromJson(json, ModelSettings::class.java)
        callback.invoke(modelSettings)
    }

    /**
     * Lets callers check for the "settings" key before getSettings parses it.
     */
    fun containsSettings() :Boolean{
        return Prefs.contains("settings")
    }
}
