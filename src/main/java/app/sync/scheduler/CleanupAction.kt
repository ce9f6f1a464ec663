package app.sync.scheduler

import app.util.ResultReporter

/** Cancels the coordinator, capturing any failure, and reports the outcome. */
class CleanupAction(private val owner: SyncWorker) : () -> Unit {
    override fun invoke() {
        // runCatching captures a failure from cancel so it reaches the reporter instead of
        // propagating.
        val result = runCatching { owner.coordinator.cancel() }
        ResultReporter.report(result)
    }
}
