package com.dalvarix.footballwallpapers.model

/**
 * Ad config from the server. provider is an AdsProvider name; each switch is 1 for on.
 */
data class ModelAdmob(
    val provider: String,
    val openEnable: Int,
    val bannerEnable: Int,
    val interstitialEnable: Int,
    val rewardEnable: Int,
    val nativeEnable: Int,
    val admobOpen: String,
    val admobBanner: String,
    val admobInterstitial: String,
    val admobReward: String,
    val admobNative: String
)
