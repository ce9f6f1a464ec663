package app.renrorex.weather

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The drawer header's weather line. It shows nothing until a forecast is set, and only updates
 * between start() and stop().
 */
class WeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var running = false
        private set

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    fun showForecast(forecast: CharSequence) {
        if (running) text = forecast
    }
}
