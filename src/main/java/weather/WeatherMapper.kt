package weather

import api.WeatherResponse
import model.WeatherData
import kotlin.math.roundToInt

/**
 * Turns the service's answer into the header's weather; an answer without a temperature fails.
 */
object WeatherMapper {
    fun map(response: WeatherResponse): WeatherData = WeatherData(
        location = response.name.orEmpty(),
        temperature = requireNotNull(response.temperature).roundToInt(),
        description = response.description.orEmpty(),
    )
}
