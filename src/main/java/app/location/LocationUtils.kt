package app.location

import android.location.Location
import android.os.Build

/** Location checks used by location.LocationFetcher. */
object LocationUtils {
    /** Whether the fix comes from a mock provider (Location.isMock from Android 12, isFromMockProvider below). */
    @Suppress("DEPRECATION")
    fun isMockLocation(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
}
