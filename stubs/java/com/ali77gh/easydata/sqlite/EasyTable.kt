// Stand-in for EasyData's SQLite table (not served here): rows of one Model class, kept by id.
package com.ali77gh.easydata.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.google.gson.Gson

interface Model {
    val id: String
}

/**
 * Each row is stored as JSON under its id. Inserting a stored id throws, and so does getById of
 * an absent id.
 */
open class EasyTable<T : Model>(context: Context, private val type: Class<T>, private val debugMode: Boolean) :
    SQLiteOpenHelper(context, "easydata_" + type.simpleName + ".db", null, 1) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE rows (id TEXT PRIMARY KEY, json TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insert(row: Model) {
        if (debugMode) Log.d("EasyTable", "insert ${row.id}")
        writableDatabase.insertOrThrow("rows", null, ContentValues().apply {
            put("id", row.id)
            put("json", gson.toJson(row))
        })
    }

    fun getById(id: String): T {
        readableDatabase.rawQuery("SELECT json FROM rows WHERE id = ?", arrayOf(id)).use {
            if (!it.moveToFirst()) throw NoSuchElementException("no row with id $id")
            return gson.fromJson(it.getString(0), type)
        }
    }

    fun getAll(): List<T> {
        readableDatabase.rawQuery("SELECT json FROM rows", null).use {
            val rows = ArrayList<T>()
            while (it.moveToNext()) rows.add(gson.fromJson(it.getString(0), type))
            return rows
        }
    }

    fun delete(id: String) {
        if (debugMode) Log.d("EasyTable", "delete $id")
        writableDatabase.delete("rows", "id = ?", arrayOf(id))
    }
}
