package ads

import app.lifecycle.ActivityLifecycleAdapter
import app.platform.ActivityLifecycleUtils
import app.platform.CoroutineScopes
import app.ads.AdListenerAdapter
import app.renrorex.common.CommonApplication
import app.lifecycle.ActivityTracker
import app.renrorex.R
import app.playback.PlaybackFlagHolder
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Applovin interstitial ads with cooldown using epoch-based timing + Handler scheduler
 */
object InterstitialAdManager {

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Zero means never shown; against epoch millis, both cooldown checks pass until the first
     * show.
     */
    private var lastShownTime: Long = 0L

    /**
     * Gap after a show before an automatic reload. It also applies to loads made with recursion
     * set to true.
     */
    private val reloadIntervalMillis = TimeUnit.MINUTES.toMillis(15)
    /**
     * Minimum gap between two shown ads.
     */
    private val minIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    /**
     * Retry delay after a failed load.
     */
    private val loadTimeoutMillis = TimeUnit.SECONDS.toMillis(30)

    private val mainHandler = Handler(Looper.getMainLooper())

    // Track initialization to prevent multiple listener registration
    private val isInitialized = AtomicBoolean(false)
    /**
     * Set when a load starts. It is cleared only on a load failure or when the ad is hidden, so it
     * blocks further loads in between.
     */
    private val isShowingAd = AtomicBoolean(false)

    private val activityLifecycleCallbacks = InterstitialActivityListener()

    /**
     * Singleton Activity listener that works across all Activities
     */
    class InterstitialActivityListener : ActivityLifecycleAdapter() {
        // With recursion true, the load is refused until the reload interval has passed since the
        // last show.
        override fun onActivityPostResumed(activity: Activity) {
            // Try to preload ad when any Activity is resumed
            loadAd(activity, true)
        }
    }

    private val adListener = object : AdListenerAdapter() {
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            isShowingAd.set(false)
            scheduleReloadAfter(loadTimeoutMillis)
        }

        override fun onAdHidden(ad: MaxAd) {
            // Ad hidden by user
            isShowingAd.set(false)
            scheduleReloadAfter(reloadIntervalMillis)
        }
    }

    /**
     * Posted on the main looper, so the reload runs on the main thread.
     */
    private val reloadRunnable = Runnable { loadAdForCurrentActivity() }

    /**
     * Checks if ad can be shown
     */
    fun canShowAd(): Boolean {
        // When no ad was shown yet, this is the full epoch millis, which always passes the
        // interval check.
        val timeSinceLastAd = System.currentTimeMillis() - lastShownTime
        val isPlaying = PlaybackFlagHolder.isEnabled()
        val timeValid = timeSinceLastAd >= minIntervalMillis
        val isLoaded = isAdReady()


        return isPlaying && isLoaded && timeValid
    }

    fun isAdReady(): Boolean = interstitialAd?.isReady == true

    @Synchronized
    fun init(application: Application) {

        // Prevent multiple initialization
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }

        CoroutineScopes.launchMain {
            // Register singleton Activity listener once
            ActivityLifecycleUtils.registerLifecycleCallbacks(application, activityLifecycleCallbacks, true)

            // Register playback state observer
            PlaybackFlagHolder.stateFlag.observeForever(::onAdsStateChanged)
        }
    }

    // Loads an ad when the state turns on, releases it when it turns off
    private fun onAdsStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            loadAdForCurrentActivity()
        } else {
            destroyAd()
        }
    }

    // Loads an ad for the currently tracked Activity, if there is one
    private fun loadAdForCurrentActivity() {
        val activity = ActivityTracker.currentActivity?.get()
        if (activity != null) {
            loadAd(activity, true)
        }
    }

    /**
     * Loads ad for the given Activity
     */
    @Synchronized
    fun loadAd(activity: Activity, recursion: Boolean): Boolean = try {
        // Each failed require throws. The catch turns that into a false result, and no later step
        // runs.
        require(PlaybackFlagHolder.isEnabled())

        val timeSinceLastAd = System.currentTimeMillis() - lastShownTime
        if (recursion) {
            // Manual loads (recursion false) skip this cooldown.
            require(timeSinceLastAd >= reloadIntervalMillis)
        }

        // Atomic check and set to prevent concurrent loading
        require(isShowingAd.compareAndSet(false, true))

        // Cancel pending reload
        cancelReload()

        // Get or create ad with provided Activity context
        getOrCreateAd(activity)

        true
    } catch (e: Exception) {
        false
    }

    private fun getOrCreateAd(activity: Activity): MaxInterstitialAd {
        // An existing ad is reused. The activity is used only when the ad is first created.
        return interstitialAd ?: createAd(activity).also { interstitialAd = it }
    }

    /**
     * Creates ad with given Activity context
     */
    private fun createAd(activity: Activity): MaxInterstitialAd {
        return MaxInterstitialAd(
            CommonApplication.appInstance.getString(R.string.InterstitialAdUnitId),
            activity
        ).apply { setListener(adListener) }
    }

    /**
     * Shows ad and records the time it was shown
     */
    @Synchronized
    fun showAd(): Boolean = try {
        require(canShowAd())

        // canShowAd already required isReady, which is false when the ad is null.
        requireNotNull(interstitialAd).showAd()

        // Recorded after the show call, so both the show interval and the reload interval count
        // from here.
        lastShownTime = System.currentTimeMillis()

        true
    } catch (e: Exception) {
        false
    }

    private fun cancelReload() {
        mainHandler.removeCallbacks(reloadRunnable)
    }

    private fun scheduleReloadAfter(delayMillis: Long) {
        // Cancelling first keeps at most one reload pending.
        cancelReload()
        mainHandler.postDelayed(reloadRunnable, delayMillis)
    }

    private fun destroyAd() {
        cancelReload()
        interstitialAd?.destroy()
        // Cleared so the next load creates a fresh ad.
        interstitialAd = null
    }
}
