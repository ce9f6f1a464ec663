package app.sync.scheduler

import app.alarm.AlarmScheduler
import app.prefs.SyncPreferences
import app.schedule.ScheduleCoordinator

/**
 * Awaits the manager's pipeline result, takes the smallest staleAfterMillis
 * among its items and schedules the next run from it.
 */
class SyncJob(private val owner: SyncWorker) {
    suspend fun run() {
        val s = owner.manager.value.pipeline.await()
        val coordinator = owner.coordinator

        // Throws if the pipeline result has no items, due to the non-null assertion on an empty
        // minimum.
        val earliest = s.items.minByOrNull { it.staleAfterMillis }!!.staleAfterMillis

        // With doze support the coordinator schedules it; otherwise an alarm is set and the last
        // run time stored.
        if (ScheduleCoordinator.supportsDoze()) {
            coordinator.scheduleIfDue(earliest)
        } else {
            val settings = coordinator.store.settings as SyncPreferences
            val stored = settings.prefs.getLong(settings.lastRunKey.value, Long.MAX_VALUE)
            // Long.MAX_VALUE means no run has been recorded yet.
            val last = if (stored != Long.MAX_VALUE) stored else null
            // A null last means no run has been recorded.
            if (coordinator.isIntervalElapsed(last)) {
                AlarmScheduler(coordinator.context).schedule(earliest)
                val store = coordinator.store
                val now = System.currentTimeMillis()
                val target = store.settings as SyncPreferences
                // commit writes synchronously, so the timestamp is stored before run returns; it
                // is written only after the alarm is scheduled.
                target.prefs.edit().putLong(target.lastRunKey.value, now).commit()
            }
        }
    }
}
