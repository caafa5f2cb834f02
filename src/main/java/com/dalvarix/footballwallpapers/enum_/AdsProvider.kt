/*
 * Declares the ad provider options, including DISABLE, as plain enum constants.
 */
package com.dalvarix.footballwallpapers.enum_

enum class AdsProvider {
    ADMOB,
    FACEBOOKBIDDING,
    APPLOVIN,
    IRONSOURCE,
    STARTAPP,
    DISABLE
}
