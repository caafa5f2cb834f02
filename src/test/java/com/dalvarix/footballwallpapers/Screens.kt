package com.dalvarix.footballwallpapers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalvarix.footballwallpapers.activity.ActivitySplash
import com.dalvarix.footballwallpapers.activity.MainActivity
import com.dalvarix.footballwallpapers.database.FavouriteTable
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers: open screens as the app joins them, on the Robolectric host. */
object Screens {

    val app get() = RuntimeEnvironment.getApplication()

    /** Readies a fresh app: the stand-in server, no favourites left from an earlier test. */
    fun boot(grant: Boolean = true) {
        FavouriteTable::class.java.getDeclaredField("repo").apply { isAccessible = true }.set(null, null)
        Host.connect()
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun <T : Activity> open(type: Class<T>, extras: Bundle? = null): T =
        Robolectric.buildActivity(type, Intent(app, type).apply { extras?.let { putExtras(it) } }).setup().get()

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The next activity the app starts, waiting for it. */
    fun started(): Intent {
        assertTrue("an activity is started", Host.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    fun offline() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /** An online launch from the splash to the main screen with its tabs, consent answered. */
    fun launchMain(): MainActivity {
        boot()
        open(ActivitySplash::class.java)
        val main = open(started()) as MainActivity
        open(started())
        assertTrue(Host.waitUntil { Host.answerDialog() })
        assertTrue(Host.waitUntil { main.binding.viewPager.adapter != null && list(main, 0).adapter!!.itemCount > 0 })
        return main
    }

    /** The list on page position of the main screen. */
    fun list(main: MainActivity, position: Int): RecyclerView {
        val pager: ViewPager = main.binding.viewPager
        val page = (pager.adapter as com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter).getPage(position)
        return page.requireView().findViewById(R.id.recyclerView)
    }
}
