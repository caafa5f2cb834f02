package com.dalvarix.footballwallpapers.model

import java.io.Serializable

/**
 * Holds one page of categories parsed from a response, together with its current and last page
 * numbers.
 */
data class ModelCategories(
    val current_page: Int,
    val data: ArrayList<Data>,
    val last_page: Int
) {
    data class Data(
        val id: Int,
        val image: String,
        val name: String,
    ): Serializable
}
