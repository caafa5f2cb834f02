/*
 * Describes one wallpaper entry that Gson builds from JSON, binding each property to the key named
 * in its SerializedName annotation.
 */
package com.dalvarix.footballwallpapers.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through the annotations, so a property can be renamed without changing
 * parsing.
 */
data class ModelWallpaper(
    @SerializedName("cid")
    val cid: Int,
    @SerializedName("download")
    val download: Int,


    @SerializedName("id")
    val id: Int,

    @SerializedName("image")
    val  image: String,

    @SerializedName("premium")
    val premium: Int,

    @SerializedName("tags")
    val tags: String,

    @SerializedName("color")
    val color: String,

    @SerializedName("type")
    val type: String,


    @SerializedName("view")
    val view: Int)
