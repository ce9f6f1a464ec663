/*
 * Supplies a device identity, preferring a record from the remote source and falling back to the
 * copy saved in preferences. A record that is flagged, or whose value equals the sentinel, turns
 * on a stored flag; with `enabled` set, a locally generated UUID is handed out instead. `resolve`
 * looks the record up and sets the flag, `fetchRemote` picks between its result and
 * `loadOrCreate`, and `startRefresh` polls in the background, keeping the cache current or wiping
 * it. Stored record writes go through `monitor`, flag access through `flagLock`, and local UUID
 * creation through `tokenLock`.
 */
package app.identity

import app.attestation.DeviceIdentityProvider
import app.attestation.ServiceProvider
import app.config.PreferencesStore
import errors.IdentityUnavailableException
import factories.BackgroundScopes
import identifiers.StoredUuid
import identifiers.TokenRecord
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import results.toIdentityResult

internal class TokenManager(
    private val store: PreferencesStore,
    refreshOnStart: Boolean,
    private val enabled: Boolean,
    private val skipWait: Boolean,
    private val remoteSource: DeviceIdentityProvider,
) : ServiceProvider {
    /**
     * Last accepted remote record. `resolve` and the refresh loop set it, and the refresh loop
     * clears it when a flagged or sentinel record arrives.
     */
    @Volatile
    private var cachedRemote: TokenRecord? = null

    /**
     * Locally generated fallback identity, filled once by `loadOrCreate` and then read without a
     * lock.
     */
    @Volatile
    private var cachedToken: StoredUuid? = null

    init {
        if (refreshOnStart && remoteSource.isPlayServicesAvailable()) {
            startRefresh()
        }
    }

    /**
     * Returns null when the flag is already set (unless skipWait) or when the record found is
     * flagged or sentinel. It makes up to nine attempts with no pause; each failed or null remote
     * call falls back to the stored value, whose enabled flag defaults to true when absent.
     */
    private suspend fun resolve(): TokenRecord? {
        if (skipWait.not() && readFlag()) return null
        return (
            cachedRemote ?: run {
                if (remoteSource.isPlayServicesAvailable()) {
                    repeat(9) {
                        val found =
                            runCatching { remoteSource.resolveAdvertisingId()?.also(::persist) }
                                .getOrNull()
                                ?: synchronized(monitor) {
                                    store.tokenKey()
                                        .let { k -> store.prefs.getString(k, null) }
                                        ?.let { v ->
                                            val flag = store.prefs.getBoolean(
                                                store.enabledKey.value,
                                                true
                                            )
                                            TokenRecord(v, flag)
                                        }
                                }

                        if (found != null) {
                            cachedRemote = found
                            return@run found
                        }
                    }
                }
                null
            }
        )
            .let {
                val tk = it?.value
                // Elvis binds tighter than `||`, so a missing record counts as flagged. For
                // example, a null lookup stores flag=true and returns null.
                if (it?.flag ?: true || tk == sentinelKey.value) {
                    storeFlag(true)
                    null
                } else {
                    it.also {
                        // Only in skipWait mode is an accepted record allowed to reset the flag.
                        if (skipWait) {
                            storeFlag(false)
                        }
                    }
                }
            }
    }

    /**
     * Exceptions, including the one thrown when nothing usable is found, are caught by runCatching
     * and turned into the result by `toIdentityResult`. Example: with enabled, skipWait false and
     * the flag initially false, a flagged remote record makes `resolve` store the flag and return
     * null. The second check then finds the flag set and returns a local UUID. With skipWait it
     * never falls back and throws instead.
     */
    override suspend fun fetchRemote() =
        runCatching {
            if (enabled && !skipWait && readFlag()) {
                loadOrCreate { StoredUuid(UUID.randomUUID().toString()) }
            } else {
                val record = resolve()
                if (record == null || record.flag || record.value == sentinelKey.value) {
                    if (enabled && !skipWait && readFlag()) {
                        loadOrCreate { StoredUuid(UUID.randomUUID().toString()) }
                    } else {
                        record ?: throw IdentityUnavailableException()
                    }
                } else {
                    record
                }
            }
        }.toIdentityResult()

    override fun startRefresh() {
        BackgroundScopes
            .scope()
            .launch {
                // Polls the remote source until the scope is cancelled or the flag gets set
                while (isActive && !(skipWait.not() && readFlag())) {
                    val record = runCatching {
                        remoteSource.resolveAdvertisingId()
                    }.getOrNull()
                        .also {
                            // A flagged or sentinel record removes both the stored token and its
                            // enabled flag. It does not set the stored flag, so polling goes on.
                            if (it?.flag ?: false || it?.value == sentinelKey.value) {
                                synchronized(monitor) {
                                    cachedRemote = null
                                    store.prefs
                                        .edit()
                                        .remove(store.tokenKey())
                                        .commit()
                                    store.prefs
                                        .edit()
                                        .remove(store.enabledKey.value)
                                        .commit()
                                }
                            } else {
                                it?.let { r ->
                                    if (skipWait) {
                                        storeFlag(false)
                                    }
                                    cachedRemote = r
                                    persist(r)
                                }
                            }
                        }

                    // Milliseconds: after any non-null record, including a flagged one, polling
                    // waits 342499 ms (about 5.7 minutes); after a failure or null it retries
                    // after 176 ms.
                    delay(
                        if (record?.value != null) {
                            342499L
                        } else {
                            176L
                        }
                    )
                }
            }
    }

    private fun persist(value: TokenRecord) {
        // Holding `monitor` keeps the two separate commits from interleaving with the fallback
        // read in `resolve` or the removal in the refresh loop.
        synchronized(monitor) {
            store.commitFlag(store.enabledKey.value, value.flag)
            store.prefs
                .edit()
                .putString(store.tokenKey(), value.value)
                .commit()
        }
    }

    /**
     * These locks live in the companion, so every TokenManager instance shares them.
     */
    companion object {
        private val tokenLock = Mutex()
        private val flagLock = Mutex()
        private val monitor = Any()

        // all-zero id in UUID layout, treated like a disabled id
        private val sentinelKey =
            lazy {
                val uuid = UUID.randomUUID().toString()
                // Every letter or digit becomes '0' and hyphens stay, so the result is the same
                // whichever UUID is drawn.
                uuid.map { c -> if (c.isLetterOrDigit()) "0" else c.toString() }.joinToString("")
            }
    }

    /**
     * Checked twice: first without the lock, then again under `tokenLock`, so `provider` runs only
     * when neither memory nor preferences hold a value. Its result is committed before it is
     * cached.
     */
    private suspend fun loadOrCreate(provider: () -> StoredUuid): StoredUuid {
        cachedToken?.let { return it }
        return tokenLock.withLock {
            cachedToken
                ?: store.prefs
                    .getString(store.valueKey.value, null)
                    ?.let { StoredUuid(it).also { u -> cachedToken = u } }
                ?: provider().also {
                    store.prefs
                        .edit()
                        .putString(store.valueKey.value, it.value)
                        .commit()
                    cachedToken = it
                }
        }
    }

    private suspend fun storeFlag(flag: Boolean) =
        flagLock.withLock {
            store.commitFlag(store.flagKey.value, flag)
        }

    private suspend fun readFlag(): Boolean =
        flagLock.withLock {
            // An absent flag reads as false.
            store.prefs.getBoolean(store.flagKey.value, false)
        }
}
