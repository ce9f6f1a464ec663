/*
 * Provides weather data by reusing an active background job or starting a new one. The job first
 * returns a copy from PrefsStore if it is under six hours old. Otherwise, with consent granted, it
 * fetches by last known location, maps the response and stores it with a timestamp. Every failure
 * along the way yields null rather than an exception.
 */
package weather

import android.content.Context
import api.createWeatherApi
import app.consent2.ConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.location6.LocationProvider
import model.WeatherData
import app.settings2.PrefsStore
import java.util.concurrent.TimeUnit

object WeatherLoader {
    // ---------------------------------------------------------
    // Public singleton API
    // ---------------------------------------------------------
    
    private var weatherJob: Deferred<WeatherData?>? = null
    
    /**
     * A finished job is never reused, so a call after completion starts a new job, which normally
     * reads the cache.
     */
    suspend fun getWeather(context: Context): WeatherData? {
        val current = weatherJob
        val job = if (current == null || !current.isActive)
            startWeatherJob(context)
        else
            current
        
        return job.await()
    }
    
    fun startWeatherJob(context: Context): Deferred<WeatherData?> {
        // Each job gets its own scope on Dispatchers.Default, unbound to any caller's lifecycle.
        val newJob = CoroutineScope(Dispatchers.Default).async {
            refreshWeather(context)
        }
        weatherJob = newJob
        return newJob
    }
    
    // ---------------------------------------------------------
    // Internal loading logic
    // ---------------------------------------------------------
    
    private val CACHE_MAX_AGE_MILLIS: Long = TimeUnit.HOURS.toMillis(6)
    
    /**
     * With no stored time the default 0 makes the age enormous, so the cache counts as expired; a
     * copy saved seven hours ago also exceeds six.
     */
    private fun isCacheExpired(): Boolean =
        System.currentTimeMillis() - getCachedTime() > CACHE_MAX_AGE_MILLIS
    
    /**
     * A cached result younger than six hours is returned; otherwise the weather is fetched.
     */
    private suspend fun refreshWeather(context: Context): WeatherData? {
        return loadCachedWeather() ?: fetchWeatherFromLocation(context)
    }
    
    private fun loadCachedWeather(): WeatherData? = try {
        // An expired cache throws here, which the catch turns into null so refreshWeather falls
        // through to fetching.
        require(!isCacheExpired())
        readCachedWeather()
    } catch (e: Exception) {
        null
    }
    
    private suspend fun fetchWeatherFromLocation(context: Context): WeatherData? = try {
        require(hasLocationPermission())
        // Without a known location nothing is fetched or saved.
        val loc = LocationProvider.getLastKnownLocation(context) ?: return null
        val api = createWeatherApi()
        val response = api.getCurrentWeather("YOUR_WEATHER_API_KEY", loc.latitude, loc.longitude)
        // A failed save is ignored; the mapped data is still returned.
        WeatherMapper.map(response).also {
            saveWeather(it)
        }
    } catch (e: Exception) {
        null
    }
    
    private fun saveWeather(weather: WeatherData): Boolean = try {
        PrefsStore.putObject("weatherData", weather)
        PrefsStore.putLong("weatherTime", System.currentTimeMillis())
        true
    } catch (e: Exception) {
        false
    }
    
    fun readCachedWeather(): WeatherData? =
        PrefsStore.getObject("weatherData", WeatherData::class.java)
    
    fun hasLocationPermission(): Boolean =
        ConsentManager.isGranted
    
    fun getCachedTime(): Long = PrefsStore.getLong("weatherTime", 0L)
}
