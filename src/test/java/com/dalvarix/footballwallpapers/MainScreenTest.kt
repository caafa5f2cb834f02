/*
 * Robolectric tests of MainActivity after a full online launch. They cover the tab count and
 * toolbar title per page, the popular filter popup, and when the rating prompt shows. Constants
 * are global, so tests set the values they depend on before opening screens.
 */
package com.dalvarix.footballwallpapers

import android.app.Dialog
import android.view.View
import android.widget.ListView
import com.dalvarix.footballwallpapers.Screens.app
import com.dalvarix.footballwallpapers.Screens.launchMain
import com.dalvarix.footballwallpapers.Screens.list
import com.dalvarix.footballwallpapers.Screens.open
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.activity.MainActivity
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Counts tab views in the tab strip's first child.
     */
    private fun MainActivity.tabs() = (binding.viewPagerTab.getChildAt(0) as android.view.ViewGroup).childCount

    @Test
    fun tabsFollowShowCategoriesAndTitleFollowsPage() {
        val main = launchMain()
        // With categories shown there are four tabs, and page 1 is the categories page.
        assertEquals(4, main.tabs())
        main.binding.viewPager.currentItem = 1
        assertEquals(app.getString(R.string.tab_categories), main.binding.toolbarTitle.text)
        assertEquals(View.GONE, main.binding.adsView.visibility)
        assertEquals(View.GONE, main.binding.buttonFilter.visibility)
        main.binding.viewPager.currentItem = 2
        assertEquals(app.getString(R.string.tab_popular), main.binding.toolbarTitle.text)
        assertEquals(View.VISIBLE, main.binding.buttonFilter.visibility)

        // The change must come before a new MainActivity is built, which reads it when setting up
        // tabs.
        Constants.SHOW_CATEGORIES = false
        val second = open(MainActivity::class.java)
        open(Screens.started())
        assertTrue(Host.waitUntil { second.tabs() == 3 })
        second.binding.viewPager.currentItem = 1
        // Without categories every later page shifts down one, so page 1 is popular.
        assertEquals(app.getString(R.string.tab_popular), second.binding.toolbarTitle.text)
    }

    @Test
    fun filterOnPopularSwitchesToMostDownloaded() {
        // Starts from filter 0 whatever an earlier test left.
        Constants.SELECTED_FILTER = 0
        val main = launchMain()
        main.binding.viewPager.currentItem = 2
        val popular = list(main, 2)
        assertTrue(Host.waitUntil { popular.adapter!!.itemCount == 6 })
        assertTrue((popular.adapter as AdapterLatest).data.any { it.id == "6" })
        main.binding.buttonFilter.performClick()
        val rows = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(android.R.id.list)
            ?: (shadowOf(app).latestPopupWindow.contentView as ListView)
        // The second row is filter 1, and the popular list reloads with it.
        rows.performItemClick(rows, 1, 1)
        assertEquals(1, Constants.SELECTED_FILTER)
        // Under filter 1, ids 8 and 10 appear and id 6 drops out.
        assertTrue(Host.waitUntil { (popular.adapter as AdapterLatest).data.map { it.id }.containsAll(listOf("8", "10")) })
        assertTrue((popular.adapter as AdapterLatest).data.none { it.id == "6" })
    }

    /**
     * Only a showing dialog with a yes button counts as the rating prompt.
     */
    private fun reviewDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.yes_btn) != null }

    @Test
    fun ratingPromptOnSecondLaunchThenNotAgainUntil21DaysAfterNot() {
        launchMain()
        // No prompt on the first launch; the second open of MainActivity shows it.
        assertNull(reviewDialog())
        open(MainActivity::class.java)
        val first = reviewDialog()
        assertNotNull(first)
        first!!.findViewById<View>(R.id.not_btn).performClick()
        // Answering "not" leads to another prompt, answered "not" as well, after which the next
        // open shows none.
        val third = reviewDialog()!!
        third.findViewById<View>(R.id.not_btn).performClick()
        Host.settle()
        open(MainActivity::class.java)
        assertNull(reviewDialog())
        // A saved dialog time one second in the past makes the prompt due on the next open.
        PrefsUtils.saveDialogtime(System.currentTimeMillis() - 1000)
        open(MainActivity::class.java)
        reviewDialog()!!.findViewById<View>(R.id.yes_btn).performClick()
        reviewDialog()!!.findViewById<View>(R.id.yes_btn).performClick()
        // Two "yes" taps open this app's store page.
        assertTrue(Screens.started().dataString!!.startsWith("market://details?id=" + app.packageName))
        open(MainActivity::class.java)
        // After a rating, no prompt follows.
        assertNull(reviewDialog())
    }
}
