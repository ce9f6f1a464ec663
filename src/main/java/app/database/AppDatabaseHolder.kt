package app.database

import app.renrorex.database.AppDatabase

/** This object holds application-wide database */
object AppDatabaseHolder {
    /**
     * Created on first access only, and kotlin's lazy is synchronized by default, so concurrent
     * callers share one instance.
     */
    private val lazyDatabase: Lazy<AppDatabase> = lazy(AppDatabaseFactory)

    /** Returns the database */
    fun getDatabase(): AppDatabase = lazyDatabase.value
}
