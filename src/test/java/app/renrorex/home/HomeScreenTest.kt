package app.renrorex.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.notifications2.NotificationsFragment
import app.platform.findFragment
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.activities.PreferencesActivity
import app.renrorex.activities.RecordingsActivity
import app.renrorex.activities.SplashActivity
import app.renrorex.screens.StationsFragment
import app.renrorex.screens.VideosFragment
import app.settings2.PrefsStore
import app.sources2.DataSources
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.Executors

/**
 * J1: started as Android starts it (the manifest's Application, the launcher SplashActivity), the app reaches
 * MainActivity: the playlists tab by default, the other tabs, the drawer's screens and the intent actions
 * (a VIEW intent imports the playlist into the lists folder).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantAndInit() {
        shadowOf(app).grantPermissions(*app.resources.getStringArray(R.array.permissions))
        // The consent prompt was answered on an earlier start (ConsentStartTest).
        PrefsStore.putBoolean("consent_asked", true)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        bindScreensTo(audio.create().get())
    }

    private val audio = Robolectric.buildService(AudioService::class.java)
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    /** Closes the home screens, which then let go of the audio service. */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        audio.destroy()
    }

    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        return next
    }

    private fun home(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).also(screens::add).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun launcherReachesTheHomeTabsAndDrawer() {
        val home = home(launch())
        assertTrue(findFragment(home.supportFragmentManager) is NotificationsFragment)

        home.selectItem(R.id.action_favorites)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findFragment(home.supportFragmentManager) is StationsFragment)
        home.selectItem(R.id.action_recordings)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(findFragment(home.supportFragmentManager) is VideosFragment)

        for ((id, screen) in listOf(R.id.section_settings to PreferencesActivity::class.java, R.id.action_recordings to RecordingsActivity::class.java)) {
            home.slider.setSelection(id.toLong(), true)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun intentActionsSelectTheirTabAndAViewIntentOpensTheImport() {
        val favorites = home(launch().setAction("com.iptv3u.action.FAVORITES"))
        assertTrue(findFragment(favorites.supportFragmentManager) is StationsFragment)

        val list = java.io.File(app.cacheDir, "news.m3u").apply { writeText("#EXTM3U\n#EXTINF:-1,News\nhttp://127.0.0.1:9/news\n") }
        val view = home(Intent(Intent.ACTION_VIEW, Uri.fromFile(list)).setClass(app, MainActivity::class.java))
        val end = System.currentTimeMillis() + 10000
        while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != app.getString(R.string.import_done)) {
            check(System.currentTimeMillis() < end) { "no import" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(DataSources.lists.directory().list()!!.any { it.startsWith("news") })
    }
}
