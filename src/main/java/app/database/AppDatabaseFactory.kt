package app.database

import androidx.room.Room
import app.renrorex.database.AppDatabase
import app.renrorex.common.CommonApplication

/** A factory class to create application-wide database */
internal object AppDatabaseFactory : () -> AppDatabase {

    /** Returns the [AppDatabase] */
    override fun invoke(): AppDatabase = Room
        .databaseBuilder(CommonApplication.appInstance, AppDatabase::class.java, "app").build()

}
