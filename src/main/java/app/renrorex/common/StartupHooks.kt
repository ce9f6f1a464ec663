/*
 * Defines the three startup phases CommonApplication runs from initialize. Pre-load starts consent
 * loading, load sets up analytics, data, cache, theme, checks, the optional SDK and notification
 * channels, and post-load starts SDKs, prefetch and plugins. Each phase is open, so an override
 * that skips super drops the base work.
 */
package app.renrorex.common

import app.analytics.FlurryReporter
import app.cache.CacheManager
import app.checks.Preconditions
import app.consent2.ConsentManager
import app.notifications.AppNotificationHelper
import app.platform.ProcessUtils
import app.prefetch.SdkPrefetch
import app.sdk.OptionalSdk
import app.sources2.DataSources
import app.startup.SdkStartup
import app.stream2.PluginRegistry
import app.theme.ThemeSetup
import app.video.actions.VideoActionRegistry

abstract class StartupHooks {

    /**
     * Phases run synchronously in this order on the caller's thread, and an exception in one stops
     * the later phases.
     */
    fun runStartupHooks(app: CommonApplication) {
        listOf(
            ::onPreLoad,
            ::onLoad,
            ::onPostLoad,
        ).forEach { it(app) }
    }

    protected open fun onPreLoad(app: CommonApplication) {
        ConsentManager.startLoading(app).start()
    }

    protected open fun onLoad(app: CommonApplication) {
        FlurryReporter.init(app)
        DataSources.preload()
        CacheManager.trim()
        ThemeSetup.install(app)
        Preconditions.check(app)

        // Only the main process gets the optional SDK, while every other step here runs in every
        // process.
        if (ProcessUtils.isMainProcess()) {
            initOptionalSdk(app)
        }

        VideoActionRegistry.reloadHandlers(app)
        AppNotificationHelper(app).createChannels()
    }

    /**
     * Kept as its own open hook so a subclass can replace or skip this one step.
     */
    protected open fun initOptionalSdk(app: CommonApplication) {
        OptionalSdk.init(app)
    }

    protected open fun onPostLoad(app: CommonApplication) {
        SdkStartup.start(app)
        SdkPrefetch.run()
        PluginRegistry.registerAll()
    }
}
