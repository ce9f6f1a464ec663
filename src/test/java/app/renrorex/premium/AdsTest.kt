package app.renrorex.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import ads.InterstitialAdManager
import app.platform.CoroutineScopes
import app.playback.PlaybackFlagHolder
import app.premium.PremiumManager
import app.renrorex.R
import app.renrorex.activities.MainActivity
import app.renrorex.activities.PlaylistActivity
import app.renrorex.ads.impl.BannerView
import app.renrorex.models.Playlist
import app.renrorex.services.AudioService
import app.renrorex.services.bindScreensTo
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Ads while unpaid: the drawer offers "remove ads" and its purchase leaves the app unpaid (no Play
 * Store); the interstitial manager, initialised at start-up, shows an ad at most once every five
 * minutes and none once premium; the playlist screen lays out its banner and creates its ad view
 * while ads are on, and clears it when premium turns them off.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val audio = Robolectric.buildService(AudioService::class.java)
    private val screens = mutableListOf<ActivityController<*>>()

    /** The home and playlist screens' audio mini bar binds the service; each screen is closed at the end. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { screens += it }.setup().get()

    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        audio.destroy()
    }

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val background = CoroutineScopes.ioScope.coroutineContext[Job]!!.children.toList()
        runBlocking { withTimeout(10_000) { background.forEach { it.join() } } }
        shadowOf(Looper.getMainLooper()).idle()
        bindScreensTo(audio.create().get())
    }

    @Test
    fun unpaidDrawerOffersRemoveAdsAndStaysUnpaid() {
        val home = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.containsId(R.id.section_promo))

        home.slider.setSelection(R.id.section_promo.toLong(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PremiumManager.isPremium)
        assertTrue(PlaybackFlagHolder.isEnabled())
        assertTrue(home.containsId(R.id.section_promo))
    }

    /** An interstitial the ad network has filled: ready, and counting its shows. */
    class FilledAd(context: Context) : MaxInterstitialAd("test", context) {
        var shows = 0
        override fun isReady() = true
        override fun showAd() { shows++ }
        override fun destroy() {}
    }

    private fun field(name: String) = InterstitialAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun interstitialCoolDownAndPremium() {
        val initialized = field("isInitialized").get(InterstitialAdManager) as java.util.concurrent.atomic.AtomicBoolean
        assertTrue(initialized.get())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = FilledAd(activity)
        field("interstitialAd").set(InterstitialAdManager, ad)
        val lastShown = field("lastShownTime")
        lastShown.setLong(InterstitialAdManager, 0L)
        try {
            assertTrue(InterstitialAdManager.showAd())
            assertEquals(1, ad.shows)
            // Within five minutes of a show no other is shown.
            assertFalse(InterstitialAdManager.showAd())
            lastShown.setLong(InterstitialAdManager, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(4))
            assertFalse(InterstitialAdManager.showAd())
            lastShown.setLong(InterstitialAdManager, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5) - 1000)
            assertTrue(InterstitialAdManager.showAd())
            assertEquals(2, ad.shows)

            // Premium turns the ads off: the ad is released and nothing shows.
            lastShown.setLong(InterstitialAdManager, 0L)
            PremiumManager.setPurchased(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(PlaybackFlagHolder.isEnabled())
            assertNull(field("interstitialAd").get(InterstitialAdManager))
            assertFalse(InterstitialAdManager.showAd())
            assertEquals(2, ad.shows)
        } finally {
            PremiumManager.setPurchased(false)
            shadowOf(Looper.getMainLooper()).idle()
            field("interstitialAd").set(InterstitialAdManager, null)
            lastShown.setLong(InterstitialAdManager, 0L)
        }
    }

    @Test
    fun playlistScreenLaysOutItsBanner() {
        val intent = Intent(app, PlaylistActivity::class.java).putExtra("list", Playlist(name = "News"))
        val screen = open(PlaylistActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()
        val banner = screen.binding.adsLayout.banner
        assertSame(screen.binding.root, banner.parent)
        assertTrue(banner.isShown)
        assertNotNull(BannerView.getAdView(banner))

        PremiumManager.setPurchased(true)
        shadowOf(Looper.getMainLooper()).idle()
        try {
            assertNull(BannerView.getAdView(banner))
            assertFalse(banner.loaded.value!!)
        } finally {
            PremiumManager.setPurchased(false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(BannerView.getAdView(banner))
    }
}
