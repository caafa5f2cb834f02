/*
 * Robolectric tests of app start through ActivitySplash. They cover an online launch, a launch
 * without storage permission, offline launches with and without settings saved earlier, and
 * opening a tapped push notification. Each test boots first and reads the screens the app starts,
 * in order, through started().
 */
package com.dalvarix.footballwallpapers

import com.dalvarix.footballwallpapers.Screens.app
import com.dalvarix.footballwallpapers.Screens.boot
import com.dalvarix.footballwallpapers.Screens.open
import com.dalvarix.footballwallpapers.Screens.started
import com.dalvarix.footballwallpapers.activity.ActivityAllowPermission
import com.dalvarix.footballwallpapers.activity.ActivitySingleWallpaper
import com.dalvarix.footballwallpapers.activity.ActivitySplash
import com.dalvarix.footballwallpapers.activity.MainActivity
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.pixplicity.easyprefs.library.Prefs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun onlineLaunchSavesSettingsAndAdConfigAndOpensMain() {
        boot()
        val splash = open(ActivitySplash::class.java)
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(splash.isFinishing)
        // The server's ad config is saved, so PrefsUtils reads provider ADMOB back.
        assertEquals("ADMOB", PrefsUtils.admob.provider)
        // The saved settings and the Constants the splash copied them into must agree on header
        // color.
        PrefsUtils.getSettings { assertEquals(it.header_color, Constants.HEADER_COLOR) }
        assertEquals(3, Constants.WALLPAPER_COLUMN)
        // The splash also fetches a favourite icon into private files in the background.
        assertTrue(Host.waitUntil { File(app.filesDir, "favourite_disable_icon").exists() })
    }

    @Test
    fun launchWithoutStoragePermissionAsksForItThenOpensMain() {
        boot(grant = false)
        open(ActivitySplash::class.java)
        val permission = open(started()) as ActivityAllowPermission
        permission.binding.buttonAllow.performClick()
        val request = shadowOf(permission).lastRequestedPermission
        // Write and read storage permissions are requested together in one call.
        assertEquals(2, request.requestedPermissions.size)
        // Both entries are 0, PERMISSION_GRANTED, which lets the screen go on to MainActivity.
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        assertEquals(MainActivity::class.java.name, started().component!!.className)
        assertTrue(permission.isFinishing)
    }

    @Test
    fun offlineLaunchRoutesFromSavedSettingsOrStaysWithoutThem() {
        boot()
        open(ActivitySplash::class.java)
        // The first, online launch saves the settings that the offline launch below routes from.
        started()
        Screens.offline()
        open(ActivitySplash::class.java)
        assertEquals(app.getString(R.string.offline_mode), ShadowToast.getTextOfLatestToast())
        assertEquals(MainActivity::class.java.name, started().component!!.className)

        // Without saved settings the offline splash has nothing to start from, so it stays open
        // and starts nothing.
        Prefs.clear()
        val splash = open(ActivitySplash::class.java)
        Host.settle()
        assertEquals("Please enable your internet to download small data", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun tappedNotificationOpensItsWallpaper() {
        boot()
        open(ActivitySplash::class.java)
        started()
        // The payload OneSignal delivers: additional data under "a" of the "custom" field.
        val payload = JSONObject().put("custom", JSONObject().put("i", "n1").put("a", JSONObject().put("id", "4")).toString())
        // OSNotification's JSON constructor is not public, so reflection builds one from the
        // payload.
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        // Reads the handler the app registered with OneSignal, so the tap runs the app's own code.
        val handler = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
            .get(null) as OneSignal.OSNotificationOpenedHandler
        handler.notificationOpened(OSNotificationOpenedResult(notification, null))
        val intent = started()
        assertEquals(ActivitySingleWallpaper::class.java.name, intent.component!!.className)
        // The id from the additional data reaches the detail screen as its "id" extra.
        assertEquals("4", intent.getStringExtra("id"))
    }
}
