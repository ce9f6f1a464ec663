package app.jobs

import android.app.job.JobParameters
import android.app.job.JobService
import outcome.Failure
import outcome.snapshot
import report.ErrorReporter
import app.repository.SyncRepository

/** Coroutine that runs the job's work and then marks the job as finished */
class JobFinishCoroutine(private val service: JobService, private val params: JobParameters) {

    /** Executes the task */
    suspend fun run() {
        // Any exception from loading or activating is reported and swallowed, so jobFinished below
        // is always reached and the job is never left running.
        runCatching {
            val repository = SyncRepository.loadRepository(service.applicationContext)
            val store = repository.store
            // Activation is attempted only when a worker exists and has a snapshot; otherwise the
            // job finishes with nothing done.
            if (store.worker?.snapshot != null) {
                val outcome = store.setActive(true)
                if (outcome is Failure) {
                    store.handleError(outcome.error)
                }
            }
        }.onFailure { ErrorReporter.report(it) }
        //Mark job as finished
        service.jobFinished(params, false)
    }

}
