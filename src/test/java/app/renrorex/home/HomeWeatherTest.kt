package app.renrorex.home

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.consent2.ConsentManager
import app.dialogs2.RateDialog
import app.platform.CoroutineScopes
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.weather.WeatherView
import app.settings2.PrefsStore
import app.work.BackgroundTasks
import app.work.WorkOutcome
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home screen's drawer header shows the weather for the device's position (fed to the location
 * shadow) from a weather service on 127.0.0.1; within six hours another open uses the cached weather,
 * after that it asks the service again. The rating prompt shows on the fifth fresh home start.
 */
@RunWith(RobolectricTestRunner::class)
class HomeWeatherTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val requests = AtomicInteger()
    private val queries = mutableListOf<String>()
    private lateinit var server: HttpServer
    private val audio = Robolectric.buildService(AudioService::class.java)
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(*app.resources.getStringArray(R.array.permissions))
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/weather") { exchange ->
                requests.incrementAndGet()
                synchronized(queries) { queries += exchange.requestURI.query }
                val body = """{"name":"Testville","temperature":21.4,"description":"Clear"}""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // The user accepted the consent prompt on an earlier start.
        settle()
        BackgroundTasks.record(app, WorkOutcome(2, 1))
        ConsentManager.startLoading(app)
        settle()
        // The home screen's mini bar binds the service, as Android hands it the running one.
        bindScreensTo(audio.create().get())
    }

    @After
    fun tearDown() {
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        audio.destroy()
        server.stop(0)
    }

    private fun settle() {
        val background = CoroutineScopes.ioScope.coroutineContext[Job]!!.children.toList()
        runBlocking { withTimeout(10_000) { background.forEach { it.join() } } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun home() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        .also { screens += it; shadowOf(Looper.getMainLooper()).idle() }

    /** Drives the main looper until the header's weather line is [text], for at most 10 s. */
    private fun headerShows(activity: MainActivity, text: String) {
        val view = activity.slider.headerView!!.findViewById<WeatherView>(R.id.weather)
        val end = System.currentTimeMillis() + 10_000
        while (view.text.toString() != text) {
            check(System.currentTimeMillis() < end) { "header shows '${view.text}'" }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun headerShowsTheWeatherAndCachesItForSixHours() {
        PrefsStore.putString("weather_api_url", "http://127.0.0.1:${server.address.port}/")
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.25
            longitude = 16.5
            time = System.currentTimeMillis()
        })
        val forecast = app.getString(R.string.weather_forecast, 21, "Clear", "Testville")

        val first = home()
        headerShows(first.get(), forecast)
        assertEquals(1, requests.get())
        assertEquals(listOf("appid=YOUR_WEATHER_API_KEY&lat=48.25&lon=16.5"), queries)
        first.pause().stop().destroy()

        val second = home()
        headerShows(second.get(), forecast)
        assertEquals(1, requests.get())
        second.pause().stop().destroy()

        // Older than six hours: the service is asked again.
        PrefsStore.putLong("weatherTime", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(7))
        val third = home()
        val end = System.currentTimeMillis() + 10_000
        while (requests.get() < 2) {
            check(System.currentTimeMillis() < end) { "no second request" }
            shadowOf(Looper.getMainLooper()).idle()
        }
        headerShows(third.get(), forecast)
        assertEquals(2, requests.get())
    }

    @Test
    fun ratingPromptShowsOnTheFifthHomeStart() {
        val tag = RateDialog::class.java.name
        repeat(4) {
            val start = home()
            assertNull(start.get().supportFragmentManager.findFragmentByTag(tag))
            start.pause().stop().destroy()
        }
        val fifth = home().get()
        fifth.supportFragmentManager.executePendingTransactions()
        assertNotNull(fifth.supportFragmentManager.findFragmentByTag(tag))
    }
}
