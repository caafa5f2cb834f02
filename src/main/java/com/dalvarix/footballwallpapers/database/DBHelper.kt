/*
 * Caches wallpapers and categories in a local SQLite database so they can be read back later.
 * onCreate builds two tables with the same wallpaper schema (home and popular) and one categories
 * table. onUpgrade and deleteAllTable drop all three tables and rebuild them empty. Writers turn
 * each model into ContentValues and insert it, replacing any row with the same id. Readers select
 * at most 100 rows by ascending id and map each cursor row back to a model. Callers pass the table
 * name, so wallpaper methods need a table built by createTableWallpaper and category methods one
 * built by createTableCategories.
 */
package com.dalvarix.footballwallpapers.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.dalvarix.footballwallpapers.model.ModelCategories
import com.dalvarix.footballwallpapers.model.ModelLatest

/**
 * The schema version is 2. SQLiteOpenHelper runs onCreate when the file does not exist yet, and
 * onUpgrade when the stored version is lower than 2.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, "bs.db", null, 2) {

    /**
     * Public table names that callers pass to the add and get methods.
     */
    val TABLE_HOME = "tbl_home"
    val TABLE_CATEGORIES = "tbl_categories"
    val TABLE_POPULAR = "tbl_popular"
    /**
     * Column names are shared by the CREATE statements, the inserts and the cursor lookups. A
     * changed name only reaches databases that already exist if the tables are rebuilt, either
     * through onUpgrade or through deleteAllTable.
     */
    private val ID = "id"
    private val CID = "cid"
    private val DOWNLOAD = "download"
    private val IMAGE = "image"
    private val PREMIUM = "premium"
    private val TAGS = "tags"
    private val COLOR = "color"
    private val TYPE = "type"
    private val VIEW = "view"
    private val NAME = "name"

    /**
     * Runs once, on first open. Home and popular get identical wallpaper columns.
     */
    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        createTableWallpaper(sqLiteDatabase, TABLE_HOME)
        createTableWallpaper(sqLiteDatabase, TABLE_POPULAR)
        createTableCategories(sqLiteDatabase, TABLE_CATEGORIES)
    }

    /**
     * Does not migrate data. Whatever the old and new versions, every cached row is dropped and
     * the three tables are recreated empty, in the same steps as deleteAllTable.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_HOME")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_POPULAR")
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_CATEGORIES")
        createTableWallpaper(sqLiteDatabase, TABLE_HOME)
        createTableWallpaper(sqLiteDatabase, TABLE_POPULAR)
        createTableCategories(sqLiteDatabase, TABLE_CATEGORIES)
    }

    /**
     * id is declared AUTOINCREMENT, but the inserts supply id themselves, so the model's id
     * becomes the row key.
     */
    private fun createTableWallpaper(sqLiteDatabase: SQLiteDatabase, table: String) {
        sqLiteDatabase.execSQL(
            "CREATE TABLE $table($ID INTEGER PRIMARY KEY AUTOINCREMENT, $CID INTEGER, $DOWNLOAD INTEGER, $IMAGE TEXT, $PREMIUM INTEGER, $TAGS TEXT, $COLOR TEXT, $TYPE TEXT, $VIEW INTEGER )"
        )
    }

    private fun createTableCategories(sqLiteDatabase: SQLiteDatabase, table: String) {
        sqLiteDatabase.execSQL(
            "CREATE TABLE $table($ID INTEGER PRIMARY KEY AUTOINCREMENT, $IMAGE TEXT, $NAME TEXT )"
        )
    }

    /**
     * Clears the cache by dropping and recreating all three tables, leaving them empty but usable.
     */
    fun deleteAllTable() {
        writableDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_HOME")
        writableDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_POPULAR")
        writableDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_CATEGORIES")
        createTableWallpaper(writableDatabase, TABLE_HOME)
        createTableWallpaper(writableDatabase, TABLE_POPULAR)
        createTableCategories(writableDatabase, TABLE_CATEGORIES)
    }

    /**
     * Items are inserted one at a time in list order. There is no enclosing transaction, so each
     * insert commits on its own.
     */
    fun addMultipleWallpaper(arrayList: ArrayList<ModelLatest.Data>, table: String) {
        arrayList.forEach { addOneWallpaper(it, table) }
    }

    private fun addOneWallpaper(data: ModelLatest.Data, table: String) {
        val contentValues = ContentValues()
        // Setting id explicitly is what lets the replace conflict rule overwrite an earlier copy
        // of the same wallpaper.
        contentValues.put(ID, data.id)
        contentValues.put(CID, data.cid)
        contentValues.put(DOWNLOAD, data.download)
        contentValues.put(IMAGE, data.image)
        contentValues.put(PREMIUM, data.premium)
        contentValues.put(TAGS, data.tags)
        contentValues.put(COLOR, data.color)
        contentValues.put(TYPE, data.type)
        contentValues.put(VIEW, data.view)
        // Rows with an existing id are replaced
        writableDatabase.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getAllWallpaper(table: String): ArrayList<ModelLatest.Data> {
        return getAllWallpapers(table)
    }

    /**
     * The table name is spliced into the SQL text, so it should be one of the table constants. The
     * result holds at most 100 rows, lowest ids first; with 150 stored rows, ids above the 100th
     * are left out.
     */
    private fun getAllWallpapers(table: String): ArrayList<ModelLatest.Data> {
        return getAllWallpaperFromCursor(
            writableDatabase.rawQuery(
                "SELECT * FROM $table ORDER BY id ASC" + " LIMIT " + 100,
                null
            )
        )
    }

    /**
     * An empty cursor makes moveToFirst return false and yields an empty list. Otherwise the first
     * row is read, then moveToNext reads the rest. id is read as a string, while cid, download,
     * premium and view are read as ints. The arguments are positional, so their order must match
     * the ModelLatest.Data constructor.
     */
    private fun getAllWallpaperFromCursor(cursor: Cursor): ArrayList<ModelLatest.Data> {
        val arrayList = ArrayList<ModelLatest.Data>()
        if (cursor.moveToFirst()) {
            arrayList.add(
                ModelLatest.Data(
                    cursor.getInt(cursor.getColumnIndex(CID)),
                    cursor.getInt(cursor.getColumnIndex(DOWNLOAD)),
                    cursor.getString(cursor.getColumnIndex(ID)),
                    cursor.getString(cursor.getColumnIndex(IMAGE)),
                    cursor.getInt(cursor.getColumnIndex(PREMIUM)),
                    cursor.getString(cursor.getColumnIndex(TAGS)),
                    cursor.getString(cursor.getColumnIndex(COLOR)),
                    cursor.getString(cursor.getColumnIndex(TYPE)),
                    cursor.getInt(cursor.getColumnIndex(VIEW))
                )
            )
            // Repeats the first-row mapping for every later row.
            while (cursor.moveToNext()) {
                arrayList.add(
                    ModelLatest.Data(
                        cursor.getInt(cursor.getColumnIndex(CID)),
                        cursor.getInt(cursor.getColumnIndex(DOWNLOAD)),
                        cursor.getString(cursor.getColumnIndex(ID)),
                        cursor.getString(cursor.getColumnIndex(IMAGE)),
                        cursor.getInt(cursor.getColumnIndex(PREMIUM)),
                        cursor.getString(cursor.getColumnIndex(TAGS)),
                        cursor.getString(cursor.getColumnIndex(COLOR)),
                        cursor.getString(cursor.getColumnIndex(TYPE)),
                        cursor.getInt(cursor.getColumnIndex(VIEW))
                    )
                )
            }
        }
        // Closes the cursor before returning. The list holds its own model objects.
        cursor.close()
        return arrayList
    }

    /**
     * table must name a table built by createTableCategories, because only id, name and image are
     * written.
     */
    fun addMultipleCategories(arrayList: ArrayList<ModelCategories.Data>, table: String) {
        arrayList.forEach { addOneCategory(it, table) }
    }

    /**
     * Inserts one category row. An existing id is overwritten, not duplicated.
     */
    private fun addOneCategory(data: ModelCategories.Data, table: String) {
        val contentValues = ContentValues()
        contentValues.put(ID, data.id)
        contentValues.put(NAME, data.name)
        contentValues.put(IMAGE, data.image)
        // Rows with an existing id are replaced
        writableDatabase.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Public entry point that delegates to getAllCategories.
     */
    fun getAllCategori(table: String): ArrayList<ModelCategories.Data> {
        return getAllCategories(table)
    }

    /**
     * Same query shape as the wallpaper reader: at most 100 rows, ascending id.
     */
    private fun getAllCategories(table: String): ArrayList<ModelCategories.Data> {
        return getAllCategoriesFromCursor(
            writableDatabase.rawQuery(
                "SELECT * FROM $table ORDER BY id ASC" + " LIMIT " + 100,
                null
            )
        )
    }

    /**
     * Here id is read as an int. The arguments follow the positional order id, image, name. An
     * empty table gives an empty list.
     */
    private fun getAllCategoriesFromCursor(cursor: Cursor): ArrayList<ModelCategories.Data> {
        val arrayList = ArrayList<ModelCategories.Data>()
        if (cursor.moveToFirst()) {
            arrayList.add(
                ModelCategories.Data(
                    cursor.getInt(cursor.getColumnIndex(ID)),
                    cursor.getString(cursor.getColumnIndex(IMAGE)),
                    cursor.getString(cursor.getColumnIndex(NAME))
                )
            )
            while (cursor.moveToNext()) {
                arrayList.add(
                    ModelCategories.Data(
                        cursor.getInt(cursor.getColumnIndex(ID)),
                        cursor.getString(cursor.getColumnIndex(IMAGE)),
                        cursor.getString(cursor.getColumnIndex(NAME))
                    )
                )
            }
        }
        // Closes the cursor before returning.
        cursor.close()
        return arrayList
    }
}
