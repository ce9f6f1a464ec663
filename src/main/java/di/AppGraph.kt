package di

import android.content.Context
import androidx.room.Room
import app.renrorex.epg.EpgDatabase
import app.renrorex.epg.EpgLoader
import dao.EpgListDao
import dao.EpgRepository

/**
 * The app's object graph: holds the application context and builds the app-wide objects on first
 * use. The application calls [init] once when it starts; callers then reach it through [get].
 */
class AppGraph private constructor(
    /** The application context. */
    val context: Context,
) {
    /** The programme guide database, built on first use. */
    val epgDatabase: EpgDatabase by lazy {
        Room.databaseBuilder(context, EpgDatabase::class.java, EPG_DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    /** Programmes (`epg_program`). */
    fun epgRepository(): EpgRepository = epgDatabase.channelDao

    /** Fetched guides (`epg_list`). */
    fun epgListDao(): EpgListDao = epgDatabase.programDao

    /** Fills the guide from a playlist's XMLTV URL. */
    fun epgLoader(): EpgLoader = EpgLoader(epgListDao(), epgRepository())

    companion object {
        const val EPG_DATABASE_NAME = "epg"

        @Volatile
        private var instance: AppGraph? = null

        /**
         * Creates the graph for [context]'s application. Later calls for the same application keep
         * its graph; a new application (a new process, or a new test) gets a new graph.
         */
        @JvmStatic
        fun init(context: Context): AppGraph = synchronized(this) {
            val app = context.applicationContext ?: context
            instance?.takeIf { it.context === app } ?: AppGraph(app).also { instance = it }
        }

        @JvmStatic
        fun get(): AppGraph = checkNotNull(instance) { "AppGraph.init(context) has not been called" }

        @JvmStatic
        fun getInstance(): AppGraph = get()
    }
}
