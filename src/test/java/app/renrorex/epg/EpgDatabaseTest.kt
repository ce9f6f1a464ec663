package app.renrorex.epg

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import app.renrorex.epg.models.EpgProgram
import di.AppGraph
import entities.EpgEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The programme guide as the app stores and reads it: AppGraph → EpgDatabase → EpgRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpgDatabaseTest {
    private val guide = "http://127.0.0.1/guide.xml"
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L
    private lateinit var graph: AppGraph

    private fun program(channel: String, title: String, fromHours: Int, toHours: Int) = EpgProgram(
        listOf("News", "Live"), channel, "ES", "About $title", null, guide,
        Date(now + fromHours * hour), Date(now + toHours * hour), title,
    )

    @Before
    fun storeGuide() {
        graph = AppGraph.init(RuntimeEnvironment.getApplication())
        // The app reads the database on its IO dispatcher; Room refuses the main thread.
        io {
            graph.epgListDao().insert(EpgEntry(Date(now), guide))
            graph.epgRepository().insertAll(
                program("one.tv", "Morning", -3, -1),
                program("one.tv", "Current", -1, 1),
                program("one.tv", "Next", 1, 2),
                program("one.tv", "Later", 2, 3),
                program("two.tv", "Other", -1, 1),
            )
        }
    }

    @Test
    fun nowAndNextOfAStation() {
        // As ProgramGuideActivity: the station's programmes, the ended ones dropped, the first two.
        val nowNext = io { graph.epgRepository().findByChannel("one.tv") }.filter { !it.isEnded() }.take(2)
        assertEquals(listOf("Current", "Next"), nowNext.map { it.title })
        assertEquals(listOf("News", "Live"), nowNext[0].categories)
        assertEquals(Date(now - hour), nowNext[0].start)
        assertEquals(listOf("Other"), io { graph.epgRepository().findByChannel("two.tv") }.map { it.title })
    }

    @Test
    fun fetchTimeIsKeptAndEndedProgrammesAreCleanedUp() {
        assertEquals(now, io { graph.epgListDao().findTimestamp(guide) })
        assertNull(io { graph.epgListDao().findTimestamp("http://127.0.0.1/other.xml") })
        io { graph.epgRepository().deleteBefore(now) }
        assertEquals(
            listOf("Current", "Next", "Later"),
            io { graph.epgRepository().findByChannel("one.tv") }.map { it.title },
        )
    }

    @Test
    fun nowPlayingOfAStationIsObserved() {
        // As StationItem: the programme airing now, as LiveData that Room fills on its IO thread.
        val posted = CountDownLatch(1)
        val main = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = main.executeOnDiskIO(runnable)
            override fun isMainThread() = main.isMainThread
            override fun postToMainThread(runnable: Runnable) {
                main.postToMainThread(runnable)
                posted.countDown()
            }
        })
        try {
            val titles = mutableListOf<String?>()
            graph.epgRepository().findAt("one.tv", now).observeForever { titles += it?.title }
            assertTrue(posted.await(10, TimeUnit.SECONDS))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Current"), titles)
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
    }

    @Test
    fun xmltvGuideIsFetchedOnceWhileFresh() {
        // A gzip XMLTV guide on 127.0.0.1, as a playlist's url-tvg names it.
        val xml = """<?xml version="1.0" encoding="UTF-8"?><tv><channel id="three.tv"/>
            <programme start="20300101100000 +0100" stop="20300101113000 +0100" channel="three.tv">
            <title lang="es">Noticias</title><title lang="en">News</title><desc>Today</desc>
            <category>News</category><icon src="http://127.0.0.1/n.png"/></programme>
            <programme start="20300101113000 +0100" stop="20300101120000 +0100" channel="three.tv"><title>Sport</title></programme>
            </tv>"""
        val hits = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/guide.xml.gz") { exchange ->
                hits.incrementAndGet()
                val body = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(xml.toByteArray()) } }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/guide.xml.gz"
            val loader = graph.epgLoader()
            assertTrue(io { loader.load(url, now) })
            val programs = io { graph.epgRepository().findByChannel("three.tv") }
            assertEquals(listOf("Noticias", "Sport"), programs.map { it.title })
            assertEquals(Date(1893488400000L), programs[0].start) // 2030-01-01 09:00 UTC
            assertEquals(listOf("News"), programs[0].categories)
            assertFalse(io { loader.load(url, now + hour) }) // fresh: not fetched again
            assertTrue(io { loader.load(url, now + 13 * hour) }) // stale: fetched again
            assertEquals(2, hits.get())
        } finally {
            server.stop(0)
        }
    }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }
}
