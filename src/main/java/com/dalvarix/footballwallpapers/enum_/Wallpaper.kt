/*
 * Declares six lowercase wallpaper enum constants with no fields or methods.
 */
package com.dalvarix.footballwallpapers.enum_

enum class Wallpaper {
    latest,
    popular,
    random,
    premium,
    free, live
}
