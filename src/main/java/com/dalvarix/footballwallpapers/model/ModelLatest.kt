/*
 * Holds one page of wallpapers as the server returns it: the items in data, plus current_page and
 * last_page for paging. Each item can also be kept as a favourite.
 */
package com.dalvarix.footballwallpapers.model

import com.ali77gh.easydata.sqlite.Model
import java.io.Serializable

data class ModelLatest(
    val current_page: Int,
    val data: ArrayList<Data>,
    val last_page: Int
) {
    /**
     * A Model, so FavouriteTable stores it by id. The argument order is the one DBHelper's cursor
     * reader passes.
     */
    data class Data(
        val cid: Int,
        val download: Int,
        override val id: String,
        val image: String,
        val premium: Int,
        val tags: String,
        val color: String,
        val type: String,
        val view: Int
    ) : Model, Serializable
}
