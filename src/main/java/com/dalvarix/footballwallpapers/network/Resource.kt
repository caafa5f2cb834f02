package com.dalvarix.footballwallpapers.network

/**
 * One emission of a request: LOADING first, then SUCCESS with the parsed data or ERROR with a
 * message.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)
