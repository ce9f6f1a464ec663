/*
 * Schedules a ServiceAlarm for VideoService only after intervalMillis has passed since the last
 * successful scheduling. That time is kept in the app preferences under lastSeenKey. scheduleIfDue
 * both reads and writes that key. cancel clears the AlarmManager pending intent and, on
 * Doze-capable devices, the stored ServiceAlarm id.
 */
package app.alarm

import alarms.ServiceAlarm
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.elvatro.services.VideoService
import intents.AlarmIntent
import prefs.PreferenceHolder
import settings.AppPreferences

class AlarmScheduler(
    private val context: Context,
    private val intervalMillis: Long,
    private val store: PreferenceHolder,
) {
    companion object {
        /**
         * True on API 23 (M) and above.
         */
        @JvmStatic
        fun supportsDoze() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * Returns true only when the interval has elapsed and scheduleService succeeds. A failed
     * scheduling leaves the timestamp unchanged, so the next call tries again. The cast throws if
     * store.source is not AppPreferences.
     */
    suspend fun scheduleIfDue(delay: Long): Boolean {
        val serviceAlarm = ServiceAlarm(context)
        val id = serviceAlarm.awaitId()
        val settings = store.source as AppPreferences
        // Long.MAX_VALUE marks a timestamp that was never stored
        val stored = settings.preferences.getLong(settings.lastSeenKey.value, Long.MAX_VALUE)
        val lastSeen = if (stored == Long.MAX_VALUE) null else stored
        if (isIntervalElapsed(lastSeen) && serviceAlarm.scheduleService(id, delay, VideoService::class.java)) {
            val now = System.currentTimeMillis()
            val target = store.source as AppPreferences
            // commit writes synchronously before returning true.
            target.preferences.edit().putLong(target.lastSeenKey.value, now).commit()
            return true
        }
        return false
    }

    fun cancel() {
        val alarmIntent = AlarmIntent(context)
        // Any failure here is swallowed so the ServiceAlarm cancel below still runs.
        runCatching {
            val manager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            manager?.cancel(alarmIntent.pendingIntent())
        }
        if (supportsDoze()) {
            val serviceAlarm = ServiceAlarm(context)
            // If no id is stored, nothing is cancelled.
            ServiceAlarm.loadId(serviceAlarm)?.let { serviceAlarm.cancel(it.toInt()) }
        }
    }

    fun isIntervalElapsed(lastSeen: Long?): Boolean {
        // With intervalMillis 60000, a lastSeen exactly 60000 ms ago counts as elapsed because the
        // check uses >=.
        val last = lastSeen ?: return true
        return System.currentTimeMillis() - last >= intervalMillis
    }
}
