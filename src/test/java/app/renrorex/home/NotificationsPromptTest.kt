package app.renrorex.home

import android.Manifest
import app.renrorex.textViews
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.notifications2.NotificationsFragment
import app.platform.findFragment
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.services.AudioService
import app.renrorex.services.StreamServer
import garnorix.models.Vimedia
import app.renrorex.services.bindScreensTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.concurrent.Executors

/**
 * The notifications prompt: when background audio starts, the home screen's playlists tab asks for
 * POST_NOTIFICATIONS; a grant refreshes the audio service's notification, a refusal offers the
 * app's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsPromptTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    private lateinit var server: StreamServer
    private lateinit var service: ServiceController<AudioService>
    private lateinit var home: MainActivity
    private lateinit var screen: ActivityController<MainActivity>

    @Before
    fun setUp() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        server = StreamServer()
        // The home screen's mini bar binds the service, as Android hands it the running one.
        service = Robolectric.buildService(AudioService::class.java).create()
        bindScreensTo(service.get())
        screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        home = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findFragment(home.supportFragmentManager) is NotificationsFragment)

        service.withIntent(Intent(AudioService.ACTION_PLAY).putExtra("media", Vimedia(server.url("/live"))).putExtra("title", "Radio 127"))
            .startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(home).lastRequestedPermission == null) {
            check(System.currentTimeMillis() < end) { "no permission request" }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        service.destroy()
        server.close()
    }

    private fun answer(result: Int) {
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGrantRefreshesTheServiceNotification() {
        notifications.cancelAll()
        assertNull(shadowOf(notifications).getNotification(R.id.NOTIFICATION_ID_PLAYER))

        answer(PackageManager.PERMISSION_GRANTED)
        val refreshed = shadowOf(notifications).getNotification(R.id.NOTIFICATION_ID_PLAYER)
        assertNotNull(refreshed)
        assertEquals("Radio 127", shadowOf(refreshed).contentTitle)
    }

    @Test
    fun aRefusalOffersTheNotificationSettings() {
        answer(PackageManager.PERMISSION_DENIED)
        val settings = textViews(home.coordinatorLayout).first { it.text.toString() == home.getString(R.string.storage_permission_settings) }
        settings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

}
