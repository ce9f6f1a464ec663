/*
 * Looks up the system BatteryManager through the application context, giving null if the lookup
 * throws or returns another type.
 */
package app.device

import android.content.Context
import android.os.BatteryManager

class BatteryServiceProvider(
    val contextHolder: HasContextContract,
) : () -> BatteryManager? {
    override fun invoke(): BatteryManager? {
        return runCatching {
            val appContext = contextHolder.context.applicationContext
            appContext.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        }.getOrNull()
    }
}
