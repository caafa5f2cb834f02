/*
 * Shows the settings screen: it paints the status bar and root with the shared background color,
 * adds a toolbar with an up button, and waits for the view model's settings before wiring the
 * buttons. The privacy and more buttons open links taken from that settings object. The rate
 * button tries the Play in-app review and falls back to the store page. A blurred-background flag
 * is kept in Prefs and can be flipped by its switch or by tapping its description row.
 */
package com.dalvarix.footballwallpapers.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.dalvarix.footballwallpapers.base.BaseActivity
import com.dalvarix.footballwallpapers.databinding.ActivitySettingsBinding
import com.dalvarix.footballwallpapers.model.ModelSettings
import com.dalvarix.footballwallpapers.network.Status
import com.dalvarix.footballwallpapers.utils.Constants
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pixplicity.easyprefs.library.Prefs

class ActivitySettings : BaseActivity<ActivitySettingsBinding>() {

    private lateinit var reviewManager: ReviewManager


    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.parseColor(Constants.BACKGROUND_COLOR)
        binding.root.setBackgroundColor(Color.parseColor(Constants.BACKGROUND_COLOR))

        binding.toolbar.title = "Settings"
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        reviewManager = ReviewManagerFactory.create(this)

        // Listeners below are attached only once non-null settings arrive, so until then the
        // buttons and switch do nothing; each later emission attaches them again.
        getSettings { modelSettings ->

            binding.buttonPrivacy.setOnClickListener {
                // Any exception from starting the viewer, such as no app handling the link, is
                // ignored.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(modelSettings.privacy))
                    startActivity(intent)
                } catch (e: Exception) { }

            }

            binding.buttonMore.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(modelSettings.packagename))
                startActivity(intent)
            }

            binding.buttonRate.setOnClickListener {
                showRateApp()
            }

            binding.backgroundDesc.setOnClickListener {
                // Changing isChecked here also fires the switch's change listener when one is
                // attached, so the same value is stored twice.
                binding.switchBackground.isChecked = !binding.switchBackground.isChecked
                Prefs.putBoolean("blurred_background", binding.switchBackground.isChecked)
            }

            // On the first emission the saved value is restored before the listener exists, so
            // loading it does not write it back.
            binding.switchBackground.isChecked = Prefs.getBoolean("blurred_background", false)
            binding.switchBackground.setOnCheckedChangeListener { _, isChecked ->
                Prefs.putBoolean("blurred_background", isChecked)
            }
        }
    }

    private fun getSettings(callback: (setting: ModelSettings) -> Unit) {
        viewModel.getSettings().observe(this) {
            // Loading updates are only logged; any other status passes its data to the callback
            // when that data is not null.
            if (it?.status == Status.LOADING) {
                App.log("loading")
            } else {
                val setting = it!!.data

                setting?.let { callback(it) }

            }
        }
    }

    private fun showRateApp(){
            // A successful request launches the in-app review sheet; a failed one opens this app's
            // store listing by package name.
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = request.result
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo!!)
                    flow.addOnCompleteListener { _ ->
                        // The flow has finished; its result is not used.
                    }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    startActivity(intent)
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
