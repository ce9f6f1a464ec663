package com.welnevo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's own database behind SdkContentProvider: one table per DatabaseTable.
 */
class SdkDatabaseHelper(
    context: Context,
    private val tables: List<DatabaseTable> = UriTableResolver.TABLES,
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        tables.forEach { db.execSQL(it.getCreateTableSql()) }
        addMissingColumns(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * task_stats rows carry the network generation, the up/down split of the data usage and the
     * limits flag; tables created by the plain create statement get those columns added.
     */
    private fun addMissingColumns(db: SQLiteDatabase) {
        val present = mutableSetOf<String>()
        db.rawQuery("PRAGMA table_info(task_stats)", null).use { cursor ->
            val name = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) present += cursor.getString(name)
        }
        TASK_STATS_EXTRA_COLUMNS.filterKeys { it !in present }.forEach { (column, type) ->
            db.execSQL("ALTER TABLE task_stats ADD COLUMN $column $type")
        }
    }

    companion object {
        const val DATABASE_NAME = "welnevo_sdk.db"
        const val DATABASE_VERSION = 1

        private val TASK_STATS_EXTRA_COLUMNS = linkedMapOf(
            "network_generation" to "TEXT",
            "foreground_download_data_usage" to "TEXT",
            "background_download_data_usage" to "TEXT",
            "foreground_upload_data_usage" to "TEXT",
            "background_upload_data_usage" to "TEXT",
            "excluded_from_sdk_data_usage_limits" to "INTEGER",
        )
    }
}
