package app.device

import android.content.Context

/** Something that holds the SDK's context (read by BatteryServiceProvider). */
interface HasContextContract {
    val context: Context
}
