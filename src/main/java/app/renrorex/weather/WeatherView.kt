package app.renrorex.weather

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.platform.CoroutineScopes
import app.renrorex.R
import kotlinx.coroutines.Job
import weather.WeatherLoader

/**
 * The drawer header's weather line. It shows nothing until a forecast is set, and only updates
 * between start() and stop(); start() loads the weather (WeatherLoader: cached up to six hours).
 */
class WeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var running = false
        private set
    private var loading: Job? = null

    fun start() {
        running = true
        loading = CoroutineScopes.launchMain {
            val weather = WeatherLoader.getWeather(context) ?: return@launchMain
            showForecast(context.getString(R.string.weather_forecast, weather.temperature, weather.description, weather.location))
        }
    }

    fun stop() {
        running = false
        loading?.cancel()
    }

    fun showForecast(forecast: CharSequence) {
        if (running) text = forecast
    }
}
