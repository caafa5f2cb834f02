/*
 * All the work happens in init, so building the object starts the load at once and nothing is kept
 * in fields. The loaded ad lives only inside the load callback, where it is shown over the given
 * activity.
 */
package com.dalvarix.footballwallpapers.ads

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads an app open ad and shows it over activity, unless that activity is blocked. The callback
 * runs once the ad is closed, or at once when none shows.
 */
class OpenAds(
    application: Application,
    adUnitId: String,
    blockedActivities: List<Class<*>>,
    activity: Activity,
    callback: () -> Unit
) {
    init {
        // The activity's exact class is compared, so a subclass of a listed activity is not
        // blocked.
        if (activity.javaClass in blockedActivities) {
            callback()
        } else {
            AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() = callback()
                    })
                    ad.show(activity)
                }

                override fun onAdFailedToLoad(error: LoadAdError) = callback()
            })
        }
    }
}
