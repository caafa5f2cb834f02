/*
 * Shows Google Mobile Ads banners, interstitials and rewarded ads. Each show method reads the
 * config from PrefsUtils fresh on every call, so a newly saved config applies at once. Full-screen
 * ads are loaded on demand and shown as soon as they load. The callback holds the caller's gated
 * action and runs once the ad closes. init starts the SDK only for the ADMOB provider.
 */
package com.dalvarix.footballwallpapers.utils

import android.app.Activity
import android.view.ViewGroup
import com.dalvarix.footballwallpapers.enum_.AdsProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Ads follow the saved ad config: only the ADMOB provider with the ad's switch on loads one. With
 * ads off, or a load that fails, the callback runs at once so the user's action goes ahead.
 */
object AdsUtils {

    /**
     * True only for provider "ADMOB" and a switch of exactly 1. For example, bannerEnable 2 counts
     * as off.
     */
    private fun enabled(switch: Int) = PrefsUtils.admob.provider == AdsProvider.ADMOB.name && switch == 1

    fun init(activity: Activity) {
        if (PrefsUtils.admob.provider == AdsProvider.ADMOB.name) MobileAds.initialize(activity)
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        val admob = PrefsUtils.admob
        if (!enabled(admob.bannerEnable)) return
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(admob.admobBanner)
        // Clearing the container first means repeated calls leave one banner, not a stack of them.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        val admob = PrefsUtils.admob
        if (!enabled(admob.interstitialEnable)) {
            callback()
            return
        }
        InterstitialAd.load(activity, admob.admobInterstitial, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // The action waits until the ad is closed, so the next screen doesn't open
                    // behind the ad.
                    override fun onAdDismissedFullScreenContent() = callback()
                })
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = callback()
        })
    }

    /**
     * The callback runs after a shown ad is closed only if the reward was earned.
     */
    fun showReward(activity: Activity, callback: () -> Unit) {
        val admob = PrefsUtils.admob
        if (!enabled(admob.rewardEnable)) {
            callback()
            return
        }
        RewardedAd.load(activity, admob.admobReward, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The reward listener sets this flag and onAdDismissedFullScreenContent reads it.
                // Closing the ad before the reward leaves it false, and the callback does not run.
                var earned = false
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        if (earned) callback()
                    }
                })
                ad.show(activity) { earned = true }
            }

            // Unlike an ad closed without the reward, a failed load still lets the action go
            // ahead.
            override fun onAdFailedToLoad(error: LoadAdError) = callback()
        })
    }
}
