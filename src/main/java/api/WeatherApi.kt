package api

import app.renrorex.R
import app.renrorex.common.CommonApplication
import app.retrofit.gson.GsonConverterFactory
import app.settings2.PrefsStore
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather service: the current weather at a position.
 */
interface WeatherApi {
    @GET("weather")
    suspend fun getCurrentWeather(
        @Query("appid") key: String,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
    ): WeatherResponse
}

/**
 * The service's answer for one position.
 */
class WeatherResponse(
    val name: String?,
    val temperature: Double?,
    val description: String?,
)

/**
 * The service's address is the setting "weather_api_url", else R.string.weather_api_url.
 */
fun createWeatherApi(): WeatherApi {
    val app = CommonApplication.appInstance
    val url = PrefsStore.getString("weather_api_url", null) ?: app.getString(R.string.weather_api_url)
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.createDefault())
        .build()
        .create(WeatherApi::class.java)
}
