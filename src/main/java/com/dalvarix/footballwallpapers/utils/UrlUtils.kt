package com.dalvarix.footballwallpapers.utils

/**
 * The base path ends with a slash, so file names are appended directly.
 */
object UrlUtils {
    const val URL_STORAGE = "https://storage.example/football/admin-panel/public/upload/"
}
