/*
 * Robolectric tests of the wallpaper tables through App.dbHelper. They cover insert, replacement
 * by id, the 100-row cap and its order, tables kept apart, and clearing every table. Each test
 * writes through the add methods and checks only what the getters return.
 */
package com.dalvarix.footballwallpapers

import com.dalvarix.footballwallpapers.activity.App
import com.dalvarix.footballwallpapers.model.ModelCategories
import com.dalvarix.footballwallpapers.model.ModelLatest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    /**
     * Builds a wallpaper whose id is the number as text; only id and view count vary.
     */
    private fun wallpaper(id: Int, view: Int = 1) =
        ModelLatest.Data(1, 2, id.toString(), "http://127.0.0.1/upload/$id.png", 0, "a,b", "red", "image", view)

    @Test
    fun storedIdIsReplacedAndAtMost100ComeBackLowestFirst() {
        val db = App.dbHelper
        // Inserting ids 150 down to 1 means the ascending result can't come from insertion order.
        db.addMultipleWallpaper(ArrayList((150 downTo 1).map { wallpaper(it) }), db.TABLE_HOME)
        db.addMultipleWallpaper(arrayListOf(wallpaper(1, view = 99)), db.TABLE_HOME)
        val rows = db.getAllWallpaper(db.TABLE_HOME)
        assertEquals(100, rows.size)
        // Numeric order is required, since a text sort would put 10 right after 1.
        assertEquals((1..100).map { it.toString() }, rows.map { it.id })
        // Re-adding id 1 replaced its row, keeping the new view count of 99 and adding no
        // duplicate.
        assertEquals(wallpaper(1, view = 99), rows[0])
        assertEquals(0, db.getAllWallpaper(db.TABLE_POPULAR).size)
    }

    @Test
    fun categoriesRoundTripAndDeleteAllTableEmptiesAllThree() {
        val db = App.dbHelper
        val categories = arrayListOf(ModelCategories.Data(2, "b.png", "Players"), ModelCategories.Data(1, "a.png", "Clubs"))
        db.addMultipleCategories(categories, db.TABLE_CATEGORIES)
        // Rows inserted as 2 then 1 are read back as 1 then 2.
        assertEquals(categories.reversed(), db.getAllCategori(db.TABLE_CATEGORIES))
        db.addMultipleWallpaper(arrayListOf(wallpaper(1)), db.TABLE_HOME)
        db.addMultipleWallpaper(arrayListOf(wallpaper(2)), db.TABLE_POPULAR)
        db.deleteAllTable()
        assertEquals(0, db.getAllWallpaper(db.TABLE_HOME).size + db.getAllWallpaper(db.TABLE_POPULAR).size +
            db.getAllCategori(db.TABLE_CATEGORIES).size)
    }
}
