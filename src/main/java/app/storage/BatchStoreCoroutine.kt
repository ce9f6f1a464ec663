/*
 * Each instance holds all push arguments from construction, so every invoke call repeats the same
 * push with a fresh timestamp.
 */
package app.storage

import android.content.Context
import android.net.Uri
import app.editor.ErrorResult
import app.repository.ProgressListener
import app.repository.SyncRepository
import data.SuccessResult
import outcome.Failure
import outcome.Success
import state.TaskResult

/**
 * Pushes [input] through the repository, reporting progress to [callback],
 * and maps the outcome to a [TaskResult].
 */
class BatchStoreCoroutine(
    private val deleteInputs: Int,
    private val context: Context,
    private val label: String,
    private val input: List<Uri>,
    private val callback: (Int) -> Unit
) : suspend () -> TaskResult {

    override suspend fun invoke(): TaskResult {
        val repository = SyncRepository.getInstance(context)
        val currentTimeMillis = System.currentTimeMillis()
        // The push is stamped with the time of invocation, not of construction, and the plain
        // callback is adapted through ProgressListener.
        val result = repository.pushChanges(
            input,
            deleteInputs,
            currentTimeMillis,
            label,
            ProgressListener(callback)
        )
        // Success passes its value to SuccessResult and Failure its error to ErrorResult, so a
        // failed push comes back as a value here rather than being thrown.
        return when (result) {
            is Success -> SuccessResult(result.value)
            is Failure -> ErrorResult(result.error)
        }
    }
}
