package com.dalvarix.footballwallpapers.utils

/**
 * Set by the splash from the server's settings and by the filter popup; the first values hold
 * until then.
 */
object Constants {
    var BACKGROUND_COLOR = "#1B1B2F"
    var HEADER_COLOR = "#162447"
    var WALLPAPER_COLUMN = 3
    var SHOW_CATEGORIES = true
    var SHOW_VIEW_COUNT = true
    var SELECTED_FILTER = 0
}
