package model

/**
 * The current weather at the device's position, as the drawer header shows it.
 */
data class WeatherData(
    val location: String,
    val temperature: Int,
    val description: String,
)
