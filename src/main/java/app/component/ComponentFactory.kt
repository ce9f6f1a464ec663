/*
 * Builds the app's components on demand and keeps each outcome in one field per component, so each
 * component is built at most once per factory and a failed build keeps returning the same failure.
 * Each getter returns its cached field if set. Otherwise it wraps construction in runCatching,
 * stores the Result and returns it. Builders get their dependencies through other getters: all of
 * them start from getCore, and client, loader and manager failures fall back to no-op
 * implementations. The worker needs loadSession to have run first, and setActive and handleError
 * only read the cached worker and session without building them.
 */
package app.component

import android.content.Context
import app.client.Client
import app.client.NoOpClient
import app.client.errors.ClientDisabledException
import app.client.impl.ConfigHolder
import app.controller.errors.UnsupportedControllerException
import app.core.Core
import app.db.dao2.CoreHolder
import app.editor.ConnectionHelper
import app.editor.ContentLoader
import app.editor.ContentManager
import app.editor.ExpandEntity
import app.editor.NoOpManager
import app.errors.LoaderDisabledException
import app.errors.RepositoryDisabledException
import app.errors.manager.ManagerDisabledException
import app.errors.monitor.MonitorDisabledException
import app.errors.session.MissingSessionException
import app.flags.FlagsDisabledException
import app.jobs.JobsException
import app.listener.CoreListener
import app.listener.errors.ListenerDisabledException
import app.loader.Loader
import app.loader.config.LoaderOptions
import app.loader.noop.NoOpLoader
import app.manager.Manager
import app.monitor.Monitor
import app.monitor.config.MonitorConfig
import app.preferences.DisabledByPreferenceException
import app.result.Failure
import app.result.Result
import app.result.ResultUtils
import app.result.Success
import app.session.Session
import app.session.controller.ControllerImpl
import app.session.errors.SessionDisabledException
import app.session.state.State
import app.settings.ErrorReporter
import app.config.PreferencesStore
import app.sync.scheduler.Scheduler
import app.sync4.SyncRepository
import app.sync4.SyncSource

/**
 * Lazily creates the components and caches the outcome of each creation, success or failure,
 * so every component is built at most once.
 */
class ComponentFactory(
    @JvmField val context: Context,
    @JvmField val debug: Boolean,
    @JvmField val enabled: Boolean?,
    @JvmField val verbose: Boolean,
    @JvmField val strict: Boolean,
    @JvmField val provider: Platform,
    @JvmField val overrideFlag: Boolean?
) {

    /**
     * Null means no build has been attempted. No method here resets these fields, and nothing keys
     * them by entity, so the entity passed on the first call decides the result for all later
     * calls.
     */
    @Volatile @JvmField var core: Result<Any?>? = null
    @Volatile @JvmField var repository: Result<Any?>? = null
    @Volatile @JvmField var client: Result<Any?>? = null
    @Volatile @JvmField var loader: Result<Any?>? = null
    @Volatile @JvmField var manager: Result<Any?>? = null
    @Volatile @JvmField var listener: Result<Any?>? = null
    /**
     * Holds the Session result from loadSession. initWorker and handleError read it directly and
     * never start a load themselves.
     */
    @Volatile @JvmField var loaded: Result<Any?>? = null
    /**
     * Holds the Scheduler result from initWorker. setActive fails with JobsException while this is
     * null.
     */
    @Volatile @JvmField var worker: Result<Any?>? = null
    @Volatile @JvmField var monitor: Result<Any?>? = null

    /**
     * Only getRepository consults this, before it checks the entity's own repository setting.
     */
    @JvmField val policy: FlagsEnabledCheck = FlagsEnabledCheck.FLAGS_CHECK

    fun getLoader(entity: ExpandEntity): Result<Any?> {
        // A cached failure is also returned here, so a loader first requested while disabled stays
        // disabled for the life of this factory.
        loader?.let { return it }
        val result = ResultUtils.of(runCatching {
            if (!entity.loaderSettings.enabled) {
                throw LoaderDisabledException()
            }
            // A core failure aborts the loader build, unlike a client failure below.
            val core = ResultUtils.getOrThrow(getCore()) as Core
            // A client that failed to build is replaced by a no-op one
            val client = when (val clientResult = getClient(entity)) {
                is Failure -> NoOpClient()
                is Success -> clientResult.value
            } as Client
            val loaderSettings = entity.loaderSettings
            // The same core object is cast to CoreHolder so the loader options can use its
            // registry's source and endpoint.
            val holder = core as CoreHolder
            // Example: if the client setting is off, getClient caches a ClientDisabledException
            // failure and this builder gets a NoOpClient. The loader is still built and cached as
            // a success.
            ContentLoader(
                context,
                client,
                loaderSettings,
                LoaderOptions(holder.registry.loaderSource(), holder.registry.endpoint())
            )
        })
        loader = result
        return result
    }

    fun getManager(entity: ExpandEntity): Result<Any?> {
        manager?.let { return it }
        val result = ResultUtils.of(runCatching {
            val managerSettings = entity.managerSettings
            if (!managerSettings.enabled) {
                throw ManagerDisabledException()
            }
            // Core and repository failures abort the manager. getClient turns that failure into a
            // NoOpManager.
            val core = ResultUtils.getOrThrow(getCore()) as Core
            val repository = ResultUtils.getOrThrow(getRepository(entity)) as SyncSource
            ContentManager(context, managerSettings, core, repository, verbose, strict, ConnectionHelper(context))
        })
        manager = result
        return result
    }

    fun getCore(): Result<Any?> {
        core?.let { return it }
        val result = ResultUtils.of(runCatching {
            // The core has no settings check and no dependencies, so a throwing constructor is its
            // only failure, and that failure is cached like any other.
            CoreHolder(context, debug, enabled, overrideFlag)
        })
        core = result
        return result
    }

    fun getMonitor(entity: ExpandEntity, monitorConfig: MonitorConfig): Result<Any?> {
        monitor?.let { return it }
        val result = ResultUtils.of(runCatching {
            if (!monitorConfig.enabled) {
                throw MonitorDisabledException()
            }
            val core = ResultUtils.getOrThrow(getCore()) as CoreHolder
            // The registry is refreshed before the preference is read. The stored flag defaults to
            // false, so a missing entry leaves the monitor enabled.
            core.registry.refresh()
            val preferences = core.preferences as PreferencesStore
            val key = preferences.flagKey.value
            if (preferences.prefs.getBoolean(key, false)) {
                throw DisabledByPreferenceException()
            }
            // Unlike the manager and session builders, the monitor needs the repository as a
            // SyncRepository, not just a SyncSource.
            val repository = ResultUtils.getOrThrow(getRepository(entity)) as SyncRepository
            Monitor(context, verbose, core, repository, monitorConfig)
        })
        monitor = result
        return result
    }

    /**
     * Reports [error], except a [JobsException], which is only reported when the
     * session controller's state has status 2.
     */
    suspend fun handleError(error: Throwable) {
        if (error !is JobsException) {
            ErrorReporter.report(error)
            return
        }
        // Null means the status could not be checked. That happens when no session is loaded, the
        // session is a failure or has no controller, or the state fetch returns nothing. Null is
        // treated like false.
        val matchesStatus: Boolean? = run {
            val loadedResult = loaded ?: return@run null
            val session = ResultUtils.getOrNull(loadedResult) as Session? ?: return@run null
            val controller = session.controller ?: return@run null
            val stateResult = (controller as ControllerImpl).fetchState(false)
            val state = if (stateResult != null) ResultUtils.getOrNull(stateResult) as State? else null
            if (state != null) state.status == 2 else null
        }
        if (matchesStatus == true) {
            ErrorReporter.report(error)
        }
    }

    /**
     * This result is not cached. Each call goes through the cached loadSession, and any controller
     * other than a ControllerImpl, including null, gives an UnsupportedControllerException
     * failure.
     */
    suspend fun getController(entity: ExpandEntity): Result<Any?> = ResultUtils.of(runCatching {
        val controller = (ResultUtils.getOrThrow(loadSession(entity)) as Session).controller
        if (controller !is ControllerImpl) {
            throw UnsupportedControllerException()
        }
        controller
    })

    suspend fun setActive(active: Boolean): Result<Any?> = ResultUtils.of(runCatching {
        // Only the stored worker is read. A worker that was never initialised gives a
        // JobsException failure, and a cached worker failure also ends this call.
        val holder = worker ?: throw JobsException()
        val scheduler = ResultUtils.getOrThrow(holder) as Scheduler
        scheduler.syncManager.value.setActive(active)
    })

    fun initListener(entity: ExpandEntity) {
        // Unlike the getters, this returns nothing. The outcome is only stored, and any later call
        // does nothing, whatever entity it gets.
        if (listener == null) {
            listener = ResultUtils.of(runCatching {
                if (!entity.listenerSettings.enabled) {
                    throw ListenerDisabledException()
                }
                val core = ResultUtils.getOrThrow(getCore()) as Core
                CoreListener(entity, core)
            })
        }
    }

    fun getClient(entity: ExpandEntity): Result<Any?> {
        client?.let { return it }
        val result = ResultUtils.of(runCatching {
            val clientSettings = entity.clientSettings
            if (!clientSettings.enabled) {
                throw ClientDisabledException()
            }
            // The core is resolved before the manager, so a core failure fails the client without
            // any manager being built.
            val endpoint = (ResultUtils.getOrThrow(getCore()) as CoreHolder).registry.endpoint()
            // A manager that failed to build is replaced by a no-op one
            val manager = when (val managerResult = getManager(entity)) {
                is Failure -> NoOpManager()
                is Success -> managerResult.value
            } as Manager
            ConfigHolder(context, clientSettings, endpoint, manager, strict)
        })
        client = result
        return result
    }

    suspend fun loadSession(entity: ExpandEntity): Result<Any?> {
        // Example: with session settings off, the first call caches a SessionDisabledException
        // failure, and every later call returns that failure even after the setting changes.
        loaded?.let { return it }
        val result = ResultUtils.of(runCatching {
            if (!entity.sessionSettings.enabled) {
                throw SessionDisabledException()
            }
            val core = ResultUtils.getOrThrow(getCore()) as Core
            val repository = ResultUtils.getOrThrow(getRepository(entity)) as SyncSource
            // The provider builds the session from the core, the repository and the session
            // settings, and its value or exception is what gets cached.
            provider.createSession(core, repository, entity.sessionSettings)
        })
        loaded = result
        return result
    }

    fun initWorker(entity: ExpandEntity) {
        // This must run after loadSession. Otherwise MissingSessionException is cached here and
        // this method never tries again.
        if (worker == null) {
            worker = ResultUtils.of(runCatching {
                if (!entity.workerSettings.enabled) {
                    throw WorkerDisabledException()
                }
                // Core and repository are required before the session is checked, so their
                // failures take precedence over a missing session.
                val core = ResultUtils.getOrThrow(getCore()) as Core
                val repository = ResultUtils.getOrThrow(getRepository(entity)) as SyncSource
                val session = loaded?.let { ResultUtils.getOrThrow(it) as Session? }
                    ?: throw MissingSessionException()
                // Components that failed to build are replaced by no-op ones
                val client = when (val clientResult = getClient(entity)) {
                    is Failure -> NoOpClient()
                    is Success -> clientResult.value
                } as Client
                // getLoader calls getClient again, and that call returns the result cached just
                // above.
                val loader = when (val loaderResult = getLoader(entity)) {
                    is Failure -> NoOpLoader()
                    is Success -> loaderResult.value
                } as Loader
                val manager = when (val managerResult = getManager(entity)) {
                    is Failure -> NoOpManager()
                    is Success -> managerResult.value
                } as Manager
                Scheduler(entity, session, client, core, loader, manager, repository, context)
            })
        }
    }

    fun getRepository(entity: ExpandEntity): Result<Any?> {
        repository?.let { return it }
        val result = ResultUtils.of(runCatching {
            // The policy is checked first, so when it is off the failure is FlagsDisabledException
            // even if the repository setting is also off.
            if (!policy.invoke()) {
                throw FlagsDisabledException()
            }
            if (!entity.repositorySettings.enabled) {
                throw RepositoryDisabledException()
            }
            val core = ResultUtils.getOrThrow(getCore()) as CoreHolder
            SyncRepository(context, entity, core, this, true, entity.repositoryOptions)
        })
        repository = result
        return result
    }
}
