/*
 * Exposes the SDK's SQLite tables through the Android content provider interface. Each call maps
 * the URI to a table name through the resolver, then runs the matching operation on the database
 * opened by the helper. onCreate registers the application with ServiceLocator and creates the
 * helper. It must therefore run before any query, insert, update or delete, since each of these
 * dereferences the helper with !!. Insert replaces rows on conflict and silently drops the write
 * when the database is full.
 */
package com.welnevo.sdk.data.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.welnevo.SdkDatabaseHelper
import com.welnevo.ServiceLocator
import com.welnevo.UriTableResolver

class SdkContentProvider : ContentProvider() {

    /**
     * Read lazily from ServiceLocator on first access. If ServiceLocator has no resolver yet, one
     * is created and stored there, so this provider and other users share one instance.
     */
    private var uriResolver: UriTableResolver? = null
        get() {
            if (field == null) {
                if (ServiceLocator.uriTableResolver == null) {
                    ServiceLocator.uriTableResolver = UriTableResolver(ServiceLocator.appContext)
                }
                field = ServiceLocator.uriTableResolver
            }
            return field
        }
    private var dbHelper: SdkDatabaseHelper? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // When the URI maps to no table, nothing is deleted and 0 is returned.
        return uriResolver?.getTableName(uri)?.let {
            dbHelper!!.writableDatabase.delete(it, selection, selectionArgs)
        } ?: 0
    }

    override fun getType(uri: Uri): String {
        val tableName = uriResolver!!.getTableName(uri)
        // Builds a directory MIME type from the table name; for example, a table "events" gives
        // "vnd.android.cursor.dir/events".
        return "vnd.android.cursor.dir/$tableName"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        uriResolver?.getTableName(uri)?.let {
            try {
                // CONFLICT_REPLACE removes any existing row that clashes on a unique key before
                // the new row is inserted.
                dbHelper!!.writableDatabase.insertWithOnConflict(
                    it,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE,
                )
            } catch (_: SQLiteFullException) {
                // DB Full, do not write extra items
            }
        }
        // The input URI is returned unchanged whether the insert succeeded, was skipped or the URI
        // had no table; no row id is appended.
        return uri
    }

    override fun onCreate(): Boolean {
        ServiceLocator.run {
            setApplication(context?.applicationContext as Application)
            if (dbHelper == null) {
                dbHelper = this.createDbHelper()
            }
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = SQLiteQueryBuilder().run {
        tables = uriResolver?.getTableName(uri)
        // Only projection, selection and sort order are passed through; no grouping or having
        // clause is applied.
        query(dbHelper!!.readableDatabase, projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // As with delete, an unknown URI updates nothing and returns 0.
        return uriResolver?.getTableName(uri)?.let {
            dbHelper!!.writableDatabase.update(it, values, selection, selectionArgs)
        } ?: 0
    }
}
