/*
 * Names the stage of a request that a Resource emission reports.
 */
package com.dalvarix.footballwallpapers.network

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
