package com.dalvarix.footballwallpapers.utils

/**
 * The base path ends with a slash, so file names are appended directly.
 */
object UrlUtils {
    const val URL_STORAGE = "https://storage.example/football/admin-panel/public/upload/"

    /**
     * The admin panel's API, where MainViewModel sends its requests. Runs and tests on this
     * machine point it at the stand-in server.
     */
    var URL_API = "https://storage.example/football/admin-panel/public/api/"
}
