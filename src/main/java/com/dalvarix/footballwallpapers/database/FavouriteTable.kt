/*
 * Stores favourite wallpapers as ModelLatest.Data rows through EasyTable, and getRepo hands out
 * one shared instance that is created from the first context passed in.
 */
package com.dalvarix.footballwallpapers.database

import android.content.Context

import com.ali77gh.easydata.sqlite.EasyTable
import com.dalvarix.footballwallpapers.model.ModelLatest

class FavouriteTable(context: Context) : EasyTable<ModelLatest.Data>(
    context, ModelLatest.Data::class.java, debugMode = false
) {

    companion object {
        private var repo: FavouriteTable? = null
        fun getRepo(context: Context): FavouriteTable {
            if (repo == null)
                repo = FavouriteTable(context)
            return repo!!
        }
    }
}
