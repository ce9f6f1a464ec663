package app.renrorex

import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.consent2.ConsentLayer
import app.consent2.ConsentManager
import app.notifications.AppNotificationHelper
import app.platform.CoroutineScopes
import app.renrorex.common.CommonApplication
import app.renrorex.parser.M3uParser
import app.renrorex.parser.OkRuParser
import app.sources2.DataSourceConfig
import extractor.PlaylistExtractor
import host.HostRegistry
import media.GenericExtractor
import resolver.MediaResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's Application is created and its start-up hooks run on a fresh device. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun startUpRunsItsHooks() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        assertSame(app, CommonApplication.appInstance)

        // onLoad: the services' notification channels exist.
        val notifications = app.getSystemService(NotificationManager::class.java)
        listOf(
            AppNotificationHelper.CHANNEL_PLAYBACK,
            AppNotificationHelper.CHANNEL_RECORDING,
            AppNotificationHelper.CHANNEL_CAST,
        ).forEach { assertNotNull(it, notifications.getNotificationChannel(it)) }

        // onLoad: no theme saved and a day-mode device, so the light theme is applied.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // onLoad: the data folder is there before the first playlist is stored.
        assertTrue(DataSourceConfig.create().root.isDirectory)

        // onPostLoad: the stream plugins are registered; a site URL resolves to its parser, and an
        // unknown host is left to the default extractor.
        assertEquals(OkRuParser::class, MediaResolver.resolve("https://ok.ru/video/123"))
        assertEquals(M3uParser::class, MediaResolver.resolve("http://127.0.0.1/list.m3u"))
        assertFalse(runCatching { MediaResolver.resolve("http://127.0.0.1/live.ts") }.isSuccess)
        assertTrue(PlaylistExtractor::class in HostRegistry.extractors)
        assertEquals(GenericExtractor::class, HostRegistry.defaultExtractor)

        // The background part (consent layer, billing, ads, playback) ends without a failure.
        val background = CoroutineScopes.ioScope.coroutineContext[Job]!!.children.toList()
        runBlocking { withTimeout(10_000) { background.forEach { it.join() } } }
        background.forEach { assertFalse(it.isCancelled) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ConsentLayer.cmpManager)

        // A fresh device has given no consent.
        assertFalse(ConsentManager.isGranted)
        assertFalse(ConsentManager.hasStoredConsent)
    }
}
