package services

import android.content.Context
import android.net.wifi.WifiManager

/** The device's WifiManager, or null when the service is missing or cannot be reached. */
fun wifiManager(context: Context): WifiManager? =
    runCatching { context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager }.getOrNull()
