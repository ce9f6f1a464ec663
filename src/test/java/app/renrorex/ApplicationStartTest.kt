package app.renrorex

import android.app.NotificationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.consent2.ConsentLayer
import app.consent2.ConsentManager
import app.notifications.AppNotificationHelper
import app.platform.CoroutineScopes
import app.renrorex.common.CommonApplication
import app.sources2.DataSourceConfig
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
