/*
 * Asks the fetcher for a fresh fix within the timeout and, if none, for a current one at the given
 * priority; a SecurityException from either yields null.
 */
package location

import android.location.Location

private class TimeoutLocationRequest(
    private val owner: LocationFetcher,
    private val timeoutMillis: Long,
    private val priority: Int
) {
    suspend operator fun invoke(): Location? =
        try {
            owner.getFreshLocation(timeoutMillis) ?: owner.getCurrentLocationOrFallback(priority, timeoutMillis)
        } catch (e: SecurityException) {
            null
        }
}
