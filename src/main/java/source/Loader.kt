package source

import android.app.AlarmManager
import android.content.Context
import app.db.dao2.AlarmScheduler
import kotlin.coroutines.Continuation

/**
 * The SDK's start job, launched by AudioContentProvider: sets the SDK's repeating sync alarm
 * (app/db/dao2/AlarmScheduler → VideoBroadcastReceiver) when [schedule] is true.
 */
class Loader(private val context: Context, private val schedule: Boolean, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) {
    suspend fun run() {
        if (schedule) AlarmScheduler(context).schedule(AlarmManager.INTERVAL_FIFTEEN_MINUTES)
    }
}
