/*
 * Main screen of the wallpaper app: it asks for storage permissions, runs a GDPR consent check,
 * and only from the consent callback starts ads and builds the tabbed pager of wallpaper
 * fragments. Control runs onCreate, then the TedPermission grant, then showGDPRIfNecessary, then
 * either onConsentNeedsToBeRequested or onConsentInfoUpdate, so the pager, tab icons, filter and
 * settings buttons exist only after that callback. onCreate also runs a rate-the-app prompt whose
 * state (run count, next prompt time, opt-out flags) is kept in PrefsUtils. Tab count, titles and
 * icons all switch on Constants.SHOW_CATEGORIES: four pages with categories, three without.
 */
package com.dalvarix.footballwallpapers.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.dalvarix.footballwallpapers.R
import com.dalvarix.footballwallpapers.adapter.AdapterFilter
import com.dalvarix.footballwallpapers.ads.AdmobUtils
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivityMainBinding
import com.dalvarix.footballwallpapers.fragment.FragmentCategories
import com.dalvarix.footballwallpapers.fragment.FragmentFavourite
import com.dalvarix.footballwallpapers.fragment.FragmentPopular
import com.dalvarix.footballwallpapers.fragment.FragmentRandom
import com.dalvarix.footballwallpapers.utils.AdsUtils
import com.dalvarix.footballwallpapers.utils.Constants
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import com.dalvarix.footballwallpapers.utils.PrefsUtils.appRunCount
import com.dalvarix.footballwallpapers.utils.PrefsUtils.dialogtime
import com.dalvarix.footballwallpapers.utils.PrefsUtils.first
import com.dalvarix.footballwallpapers.utils.PrefsUtils.notButtonClick
import com.dalvarix.footballwallpapers.utils.PrefsUtils.notShowDialog
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveAppRunCount
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveDialogtime
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveFirst
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveNotButtonClick
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveNotShowDialog
import com.dalvarix.footballwallpapers.utils.PrefsUtils.saveSecond
import com.dalvarix.footballwallpapers.utils.PrefsUtils.second
import com.dalvarix.footballwallpapers.utils.Utils
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.michaelflisar.gdprdialog.GDPR
import com.michaelflisar.gdprdialog.GDPRConsentState
import com.michaelflisar.gdprdialog.GDPRDefinitions
import com.michaelflisar.gdprdialog.GDPRSetup
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The java.time classes used for the rating prompt's timing are available on Android only from API
 * 26 (O), which this annotation requires for the whole class.
 */
@RequiresApi(Build.VERSION_CODES.O)
class MainActivity : BaseActivity<ActivityMainBinding>(), GDPR.IGDPRCallback {

    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * One setup object serves both the shown-or-not check and the consent dialog, so both see the
     * same four ad networks.
     */
    private val mSetup = GDPRSetup(
        GDPRDefinitions.ADMOB,
        GDPRDefinitions.APPLOVIN,
        GDPRDefinitions.IRONSOURCE,
        GDPRDefinitions.STARTAPP
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The banner starts visible; onPageSelected later hides it on the categories page only.
        initBannerAdViewVisibility(true)


        Log.d(TAG, "onCreate: ${PrefsUtils.admob}")


        window.statusBarColor = Color.parseColor(Constants.HEADER_COLOR)
        binding.root.setBackgroundColor(Color.parseColor(Constants.BACKGROUND_COLOR))
        binding.appBar.setBackgroundColor(Color.parseColor(Constants.HEADER_COLOR))


        // On grant the GDPR check starts, which in turn builds the UI; on denial the activity
        // finishes, so the pager is never set up without both permissions.
        TedPermission.create()
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    showGDPRIfNecessary()
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                    finish()
                }
            })
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).check()

        // notButtonClick becomes true only after a "not" button in dialog 2 or 3, and from then on
        // every launch bumps the run count. The dialog time is epoch millis read back as a UTC
        // LocalDateTime. After saveDialogtime(0) the stored time is the epoch, so the isAfter test
        // holds on later launches until a new time is saved.
        if (notButtonClick) {
            val count = appRunCount + 1
            saveAppRunCount(count)
            val time = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(dialogtime), ZoneOffset.UTC
            )
            // The appRunCount != 3 guard leaves the third-launch case to the next block, which
            // resets the count. Example: counts 1 and 2 prompt only once the stored time has
            // passed; count 3 prompts and resets to 0.
            if (LocalDateTime.now()
                    .isAfter(time) && !notShowDialog && appRunCount != 3
            ) {
                showDialog1()
                saveDialogtime(0)
            }
            if (appRunCount == 3 && !notShowDialog) {
                showDialog1()
                saveAppRunCount(0)
            }

        }
        // second is set true only by the first-run block below, which runs after this check, so
        // the prompt first appears on a later onCreate and the flag is cleared right after.
        if (second) {
            showDialog1()
            saveSecond(false)
        }

        // First-run defaults: schedules the prompt for the next launch and clears both opt-out
        // flags.
        if (!first) {
            saveFirst()
            saveSecond(true)
            saveNotShowDialog(false)
            saveNotButtonClick(false)
        }
    }

    /**
     * Called by the GDPR library when consent must be asked; the dialog is shown with the location
     * it reports.
     */
    override fun onConsentNeedsToBeRequested(data: GDPRPreperationData) {
        GDPR.getInstance().showDialog(
            this,
            mSetup,
            data.location
        )
    }

    /**
     * Everything here runs after permission and consent handling, so ad setup and the whole pager
     * build depend on reaching this callback.
     */
    override fun onConsentInfoUpdate(consentState: GDPRConsentState, isNewState: Boolean) {
        AdsUtils.init(this)
        AdsUtils.showBanner(this, binding.adsView)
        // When native ads are enabled, a loading indicator blocks the screen until the load
        // callback dismisses it.
        if (PrefsUtils.admob.nativeEnable == 1) {
            loading.show()
            AdmobUtils.loadNativeAds(this) {
                loading.dismiss()
            }
        }
        // With categories, the pages get null titles and the tabs show only icons; without, each
        // page gets a string title.
        val adapter = FragmentPagerItemAdapter(
            supportFragmentManager,
            if (Constants.SHOW_CATEGORIES) {
                FragmentPagerItems.with(this)
                    .add(null, FragmentRandom::class.java)
                    .add(null, FragmentCategories::class.java)
                    .add(null, FragmentPopular::class.java)
                    .add(null, FragmentFavourite::class.java)
                    .create()
            } else {
                FragmentPagerItems.with(this)
                    .add(getString(R.string.tab_random), FragmentRandom::class.java)
                    .add(getString(R.string.tab_popular), FragmentPopular::class.java)
                    .add(getString(R.string.tab_favourite), FragmentFavourite::class.java)
                    .create()
            }
        )

        // A limit equal to the page count keeps every page's fragment alive when it is off screen,
        // instead of destroying and recreating it.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.viewPager.adapter = adapter
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Sets the toolbar title from the page index. With categories, the banner is hidden
            // only on index 1 (categories); without, it is always shown.
            override fun onPageSelected(position: Int) {
                if (Constants.SHOW_CATEGORIES) {
                    when (position) {
                        0 -> binding.toolbarTitle.text = getString(R.string.tab_random)
                        1 -> binding.toolbarTitle.text = getString(R.string.tab_categories)
                        2 -> binding.toolbarTitle.text = getString(R.string.tab_popular)
                        3 -> binding.toolbarTitle.text = getString(R.string.tab_favourite)
                        else -> binding.toolbarTitle.text = getString(R.string.tab_random)
                    }

                    initBannerAdViewVisibility(position != 1)

                } else {
                    when (position) {
                        0 -> binding.toolbarTitle.text = getString(R.string.tab_random)
                        1 -> binding.toolbarTitle.text = getString(R.string.tab_popular)
                        2 -> binding.toolbarTitle.text = getString(R.string.tab_favourite)
                        else -> binding.toolbarTitle.text = getString(R.string.tab_random)
                    }
                    initBannerAdViewVisibility(true)
                }
                // The filter button is shown by comparing the title text with the popular string,
                // so it depends on the title set just above: index 2 with categories, 1 without.
                binding.buttonFilter.visibility =
                    if (binding.toolbarTitle.text == getString(R.string.tab_popular)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // Two tab layouts match the two tab sets; both must inflate to an ImageView, or the cast
        // below fails.
        val layoutId = if (Constants.SHOW_CATEGORIES) {
            R.layout.custom_tab_icon
        } else {
            R.layout.custom_tab_icon2
        }
        binding.viewPagerTab.setCustomTabView { container, position, _ ->
            val imageView = LayoutInflater.from(binding.viewPagerTab.context)
                .inflate(layoutId, container, false) as ImageView
                // The icon is set inside the callback given to PrefsUtils.getSettings, while the
                // view is returned at once, so the image appears whenever that callback runs.
                PrefsUtils.getSettings {
                    if (Constants.SHOW_CATEGORIES) {
                        when (position) {
                            0 -> imageView.setImageResource(R.drawable.ic_tab_home)
                            1 -> imageView.setImageResource(R.drawable.ic_tab_categories)
                            2 -> imageView.setImageResource(R.drawable.ic_tab_popular)
                            3 -> imageView.setImageResource(R.drawable.ic_tab_favourit)
                            else -> imageView.setImageResource(R.drawable.ic_tab_home)
                        }
                    } else {
                        when (position) {
                            0 -> imageView.setImageResource(R.drawable.ic_tab_home)
                            1 -> imageView.setImageResource(R.drawable.ic_tab_popular)
                            2 -> imageView.setImageResource(R.drawable.ic_tab_favourit)
                            else -> imageView.setImageResource(R.drawable.ic_tab_home)
                        }
                    }
                }
            imageView
        }
        binding.buttonFilter.setOnClickListener {
            showListMenu(it)
        }

        // Called after setCustomTabView so the tabs are built with the custom icon views.
        binding.viewPagerTab.setViewPager(binding.viewPager)
        binding.buttonSettings.setOnClickListener { Utils.startAct(this, ActivitySettings::class.java) }
        loadIcon()
    }

    private fun initBannerAdViewVisibility(isVisible: Boolean) {
        binding.adsView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Two filter entries; the tapped index (0 or 1) is stored in Constants.SELECTED_FILTER before
     * the popular page re-applies it.
     */
    private fun showListMenu(anchorView: View) {
        val list: MutableList<String> = ArrayList()
        list.add(getString(R.string.filter_01))
        list.add(getString(R.string.filter_02))

        val popup = createListPopupWindow(anchorView, list)
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            Constants.SELECTED_FILTER = position
            applyFilter()
        }

        popup.show()
    }

    /**
     * The page at the current index is cast to FragmentPopular. That holds because the filter
     * button is visible only while the popular tab's title is shown.
     */
    private fun applyFilter() {
        val currentItem = binding.viewPager.currentItem
        with(binding.viewPager.adapter) {
            val pagerAdapter = this as FragmentPagerItemAdapter
            val page = pagerAdapter.getPage(currentItem)
            (page as FragmentPopular).applyFilter()
        }
    }

    /**
     * First rating dialog, not cancelable, so the user must pick. Yes leads to dialog 2, not leads
     * to dialog 3, and both outcomes end in the handlers there.
     */
    private fun showDialog1() {

        val dialog = Dialog(this, R.style.NewDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.reviews_dialog1)
        val positive = dialog.findViewById<Button>(R.id.yes_btn)
        val negative = dialog.findViewById<AppCompatButton>(R.id.not_btn)
        positive.setOnClickListener {
            showDialog2()
            dialog.dismiss()
        }
        negative.setOnClickListener {
            showDialog3()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Yes sets notShowDialog, which blocks every prompt path in onCreate except the second-launch
     * one, then opens the store. Not postpones the prompt by 21 days.
     */
    private fun showDialog2() {

        val dialog = Dialog(this, R.style.NewDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.reviews_dialog2)
        val positive = dialog.findViewById<Button>(R.id.yes_btn)
        val negative = dialog.findViewById<Button>(R.id.not_btn)
        positive.setOnClickListener {
            saveNotShowDialog(true)
            openRateApp()
            dialog.dismiss()
        }
        negative.setOnClickListener {
            // Example: a tap at 10:00 on day D stores the millis of 10:00 on D+21 read as UTC.
            // onCreate converts back with UTC, so it compares against that same local 10:00.
            val dialogTime = LocalDateTime.now().plusDays(21).atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
            saveNotButtonClick(true)
            saveDialogtime(dialogTime)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same handlers as dialog 2, with a different layout, reached from the first dialog's not
     * button.
     */
    private fun showDialog3() {

        val dialog = Dialog(this, R.style.NewDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.reviews_dialog3)
        val positive = dialog.findViewById<Button>(R.id.yes_btn)
        val negative = dialog.findViewById<Button>(R.id.not_btn)
        positive.setOnClickListener {
            saveNotShowDialog(true)
            openRateApp()
            dialog.dismiss()
        }
        negative.setOnClickListener {
            val dialogTime = LocalDateTime.now().plusDays(21).atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
            saveNotButtonClick(true)
            saveDialogtime(dialogTime)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The popup is 600 px wide and shifted 480 px left and 20 px down from the anchor, so it opens
     * leftward beneath the filter button.
     */
    private fun createListPopupWindow(
        anchor: View,
        items: List<String>
    ): ListPopupWindow {
        val adapter = AdapterFilter(
            this,
            items
        )
        val popup = ListPopupWindow(this)
        popup.anchorView = anchor
        popup.width = 600
        popup.setAdapter(adapter)
        popup.horizontalOffset =  -480
        popup.verticalOffset = 20
        popup.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.background_filter
            )
        )

        return popup
    }

    /**
     * Back sends the task to the background instead of finishing the activity, so the pager and
     * its fragments stay in memory.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    private fun loadIcon() {
        binding.buttonSettings.setImageResource(R.drawable.ic_settings)
        binding.buttonFilter.setImageResource(R.drawable.ic_filter)
    }

    private fun setupTabIcons() {
    }

    private fun showGDPRIfNecessary() {
        /**
         *check if you need to display a GDPR dialog
         *if yes, call GDPR.showDialog(context, GDPRSetup, GDPRDefinitions.Location)
         *if no, nothing will happen
         */
        GDPR.getInstance().checkIfNeedsToBeShown(this, mSetup)
    }

    /**
     * First tries a store-app intent with flags that keep it out of history and in its own task.
     * If no activity can handle it, falls back to a plain VIEW intent for the web store page of
     * the same package.
     */
    fun openRateApp() {
        val uri = "market://details?id=" + this.packageName
        val findMarket = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        findMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(findMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                )
            )
        }
    }
}
