/*
 * Room database declaring accessors for a FavoriteDao and a VideoDao, which Room implements.
 */
package app.renrorex.database

import androidx.room.RoomDatabase

import app.db.FavoriteDao
import app.db.VideoDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getPrimaryDao(): FavoriteDao
    abstract fun getSecondaryDao(): VideoDao
}
