package app.renrorex.sync

import app.player.stats.MediaStats
import app.result.Result

class PageLoadJob(
    private val manager: SyncManager,
    private val pageIndex: Int,
    private val request: MediaStats
) {
    suspend fun run(): Result<*> {
        // The outcome, success or failure, is whatever scheduleAlarm returns for this page.
        return manager.scheduleAlarm(pageIndex, request)
    }
}
