/*
 * Robolectric tests of the main screen's tabs, run against the local server that Host points the
 * app at. Each test launches the app through Screens, takes a tab's RecyclerView from
 * Screens.list, and drives it the way a user would, through the reflective scrollToEnd and pull
 * helpers. It then waits with Host.waitUntil until the background loads post back. Tab positions
 * used are 0 random, 1 categories, 2 popular and 3 favourites, and the premium fragment runs in a
 * bare FragmentActivity. Two tests set UrlUtils.URL_API to a closed port so that requests fail.
 */
package com.dalvarix.footballwallpapers

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvarix.footballwallpapers.Screens.launchMain
import com.dalvarix.footballwallpapers.Screens.list
import com.dalvarix.footballwallpapers.Screens.open
import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.activity.MainActivity
import com.dalvarix.footballwallpapers.adapter.AdapterLatest
import com.dalvarix.footballwallpapers.fragment.FragmentPopular
import com.dalvarix.footballwallpapers.fragment.FragmentPremium
import com.dalvarix.footballwallpapers.fragment.FragmentRandom
import com.dalvarix.footballwallpapers.utils.UrlUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /**
     * Ids of the adapter's rows, in order. The cast to AdapterLatest throws on a tab whose list
     * uses another adapter.
     */
    private val RecyclerView.ids get() = (adapter as AdapterLatest).data.map { it.id }

    /** Scrolls to the last item and reports the scroll to the list's listeners, as a user's swipe does. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.scrollToEnd() {
        scrollToPosition(adapter!!.itemCount - 1)
        // Lets layout run so the last item is placed before the listeners read visible positions.
        Host.settle(300)
        // scrollToPosition reports no scroll distance, so each registered listener is handed a 1
        // pixel downward scroll. A listener that acts only when dy is above zero still reacts.
        val listeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        (listeners.get(this) as List<RecyclerView.OnScrollListener>).forEach { it.onScrolled(this, 0, 1) }
    }

    private fun SwipeRefreshLayout.pull() {
        // Calls the refresh listener the app registered, without a touch gesture; the layout's own
        // refreshing state is left as it was.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun randomPagesOnScrollStopsAtLastPageRefreshesFromPage1AndOfflineShowsCache() {
        val main = launchMain()
        val random = list(main, 0)
        // Page 1 holds six rows. Each scroll to the end adds a page: 6 + 6 = 12, then the last
        // page adds the remaining 4, giving 16.
        assertEquals(6, random.adapter!!.itemCount)
        for (count in listOf(12, 16)) {
            random.scrollToEnd()
            assertTrue(Host.waitUntil { random.adapter!!.itemCount == count })
        }
        // No id repeats across the three pages, so later pages continue page 1's shuffled order
        // instead of reshuffling.
        assertEquals(16, random.ids.toSet().size)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<FragmentRandom>().single()
        assertFalse(fragment.canLoad())
        (random.parent as SwipeRefreshLayout).pull()
        // A pull goes back to page 1, six rows, and allows loading again.
        assertTrue(Host.waitUntil { random.adapter!!.itemCount == 6 && fragment.canLoad() })
        // The home table keeps all 16 rows seen before the refresh, which is what the offline
        // launch below shows.
        assertEquals(16, App.dbHelper.getAllWallpaper(App.dbHelper.TABLE_HOME).size)

        Screens.offline()
        val offline = open(MainActivity::class.java)
        open(Screens.started())
        assertTrue(Host.waitUntil { offline.binding.viewPager.adapter != null })
        // With the network off, the new activity fills tab 0 from those 16 cached rows rather than
        // from a page of six.
        assertEquals(16, list(offline, 0).adapter!!.itemCount)
    }

    @Test
    fun aFailedPageIsAskedForAgainOnTheNextScrollOnRandomAndPopular() {
        val main = launchMain()
        val api = UrlUtils.URL_API
        val manager = main.supportFragmentManager
        // Pairs each tab position with a reader of that tab's fragment isLoading flag, looked up
        // afresh on every call.
        val loading = mapOf(0 to { manager.fragments.filterIsInstance<FragmentRandom>().single().isLoading },
            2 to { manager.fragments.filterIsInstance<FragmentPopular>().single().isLoading })
        for ((position, isLoading) in loading) {
            main.binding.viewPager.currentItem = position
            val page = list(main, position)
            assertTrue(Host.waitUntil { page.adapter!!.itemCount == 6 })
            // ServerSocket(0) takes a free port and closes it at once, so requests to it are
            // refused quickly.
            UrlUtils.URL_API = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/"
            page.scrollToEnd()
            // The failed load must finish before the working URL is restored.
            assertTrue(Host.waitUntil { !isLoading() })
            UrlUtils.URL_API = api
            page.scrollToEnd()
            // The failed page is asked for again, so the count goes from 6 to 12 rather than
            // staying at 6.
            assertTrue(Host.waitUntil { page.adapter!!.itemCount == 12 })
        }
    }

    @Test
    fun categoriesListAndAreCached() {
        val main = launchMain()
        // Three categories fit on one page of tab 1, and the same three names are stored in the
        // categories table.
        assertTrue(Host.waitUntil { list(main, 1).adapter!!.itemCount == 3 })
        assertEquals(listOf("Clubs", "Players", "Stadiums"), App.dbHelper.getAllCategori(App.dbHelper.TABLE_CATEGORIES).map { it.name })
    }

    @Test
    fun favouriteTabShowsWhatIsMarkedFavourite() {
        val main = launchMain()
        val wallpaper = (list(main, 0).adapter as AdapterLatest).data[0]
        App.database.insert(wallpaper)
        // A new MainActivity is opened so that the favourites tab is built after the insert.
        val again = open(MainActivity::class.java)
        open(Screens.started())
        assertTrue(Host.waitUntil { again.binding.viewPager.adapter != null })
        assertEquals(listOf(wallpaper.id), list(again, 3).ids)
    }

    @Test
    fun premiumListWhenAnActivityHostsIt() {
        Screens.boot()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FragmentPremium()
        // The fragment loads on its own once added: five rows, all with premium 1.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val premium = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Host.waitUntil { premium.adapter!!.itemCount == 5 })
        assertTrue((premium.adapter as AdapterLatest).data.all { it.premium == 1 })
    }

    @Test
    fun serverThatDoesNotAnswerStopsTheSpinner() {
        launchMain()
        // The closed port is set before the second MainActivity opens, so its first loads fail.
        UrlUtils.URL_API = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/api/"
        val main = open(MainActivity::class.java)
        open(Screens.started())
        assertTrue(Host.waitUntil { main.binding.viewPager.adapter != null })
        val random = list(main, 0)
        // The spinner stops even though no page arrived, and the list stays empty.
        assertTrue(Host.waitUntil { !(random.parent as SwipeRefreshLayout).isRefreshing })
        assertEquals(0, random.adapter!!.itemCount)
    }
}
