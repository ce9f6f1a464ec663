package app.database

import androidx.room.Room
import app.renrorex.database.AppDatabase
import di.AppGraph

/** A factory class to create application-wide database */
internal object AppDatabaseFactory : () -> AppDatabase {

    /** Returns the [AppDatabase] */
    override fun invoke(): AppDatabase = Room
        .databaseBuilder(AppGraph.get().context, AppDatabase::class.java, "app").build()

}
