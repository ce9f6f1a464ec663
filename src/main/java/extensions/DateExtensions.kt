package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in the given SimpleDateFormat pattern, in the device's time zone. */
fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

/** This date in the given SimpleDateFormat pattern, as [formatDate]. */
fun Date.format(pattern: String): String = formatDate(this, pattern)
