package app.location6

import android.content.Context
import android.location.Location
import app.renrorex.location.bases.LocationProvider as BaseLocation
import app.renrorex.location.impl.FusedLocationImpl
import app.renrorex.location.impl.LocationImpl
import kotlin.reflect.KClass
import util.mapSafely

object LocationProvider {

    /**
     * Order matters: the fused provider is tried first and the plain one only when it is not
     * available.
     */
    private val providers = sequenceOf<KClass<out BaseLocation>>(
        FusedLocationImpl::class,
        LocationImpl::class,
    )

    /**
     * Find an available location provider.
     */
    fun findAvailableProvider(context: Context): BaseLocation? {
        return providers.mapSafely { it.createProvider(context) }.firstOrNull { it.isAvailable() }
    }

    /**
     * Takes the first declared constructor and passes only the context, so each provider class
     * must expose a single-argument Context constructor.
     */
    private fun KClass<*>.createProvider(context: Context) =
        java.constructors.first().newInstance(context) as BaseLocation

    /**
     * Get the last known location from the first available provider,
     * or null if there is none or the lookup fails.
     */
    suspend fun getLastKnownLocation(context: Context): Location? {
        return try {
            // With no available provider this returns null rather than throwing.
            val provider = findAvailableProvider(context) ?: return null

            provider.getLastLocation() as Location?
        } catch (e: Exception) {
            null
        }
    }
}
