/*
 * App-wide settings in one object; the blocked list is a mutable ArrayList that holds activity
 * classes, not instances.
 */
package com.dalvarix.footballwallpapers

import com.dalvarix.footballwallpapers.activity.ActivityAllowPermission

object Config {
    /**
     * Activities over which the open ad must not show.
     */
    val blockedActivityFromOpenAds = arrayListOf<Class<*>>(ActivityAllowPermission::class.java)
}
