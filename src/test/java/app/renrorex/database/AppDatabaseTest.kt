package app.renrorex.database

import app.database.AppDatabaseHolder
import app.favorites.Favorite
import app.favorites.VideoFile
import di.AppGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Favourites and saved videos as the app reaches them: AppGraph context → AppDatabaseHolder → DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun favouritesAndVideos() {
        AppGraph.init(RuntimeEnvironment.getApplication())
        val db = AppDatabaseHolder.getDatabase()
        // Favourites: add → list → delete (StationMenu, StationsFragment, ItemDeleteMenu).
        val favorites = db.getPrimaryDao()
        io { favorites.insertAll(Favorite(headers = mapOf("Referer" to "http://127.0.0.1/"), name = "One", url = "http://127.0.0.1/one.m3u8", imageScale = "FIT_CENTER")) }
        val stored = io { favorites.getAll() }.single()
        assertEquals(mapOf("Referer" to "http://127.0.0.1/"), stored.headers)
        assertEquals("One", stored.toStation().name)
        io { favorites.deleteAll(stored) }
        assertEquals(0, io { favorites.getAll() }.size)
        // Videos: insert → list newest first (VideosFragment's order) → delete (VideoMenu).
        val videos = db.getSecondaryDao()
        io { videos.insertAll(VideoFile(1000, 1, "/rec/old.mp4", "Old"), VideoFile(2000, 2, "/rec/new.mp4", "New")) }
        assertEquals(listOf("New", "Old"), io { videos.getAll() }.map { it.toVideo() }.sortedByDescending { it.date }.map { it.name })
        io { videos.deleteFile(java.io.File("/rec/old.mp4")) }
        assertEquals(listOf("/rec/new.mp4"), io { videos.getAll() }.map { it.path })
    }
}
