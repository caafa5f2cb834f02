/*
 * Keeps at most one native ad, in a shared field that list screens read. A load runs only when the
 * saved ad settings name AdMob as provider and have native ads switched on. Otherwise the caller
 * goes on at once without waiting.
 */
package com.dalvarix.footballwallpapers.ads

import android.app.Activity
import com.dalvarix.footballwallpapers.enum_.AdsProvider
import com.dalvarix.footballwallpapers.utils.PrefsUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

object AdmobUtils {

    /**
     * The last native ad loaded, shown by every native row; null until one loads.
     */
    var native: NativeAd? = null

    /**
     * The callback runs once the load ends, filled or not, and at once when native ads are off.
     */
    fun loadNativeAds(activity: Activity, callback: () -> Unit) {
        val admob = PrefsUtils.admob
        // Both conditions must pass: provider ADMOB with nativeEnable 0, or any other provider,
        // skips the load.
        if (admob.provider != AdsProvider.ADMOB.name || admob.nativeEnable != 1) {
            callback()
            return
        }
        // Only the ad itself is kept, in native; callers learn of a result through the callback
        // and then read the field.
        AdLoader.Builder(activity, admob.admobNative)
            .forNativeAd { native = it }
            .withAdListener(object : AdListener() {
                override fun onAdLoaded() = callback()
                override fun onAdFailedToLoad(error: LoadAdError) = callback()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
