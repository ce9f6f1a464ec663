/*
 * Runs one named download through the shared repository as a suspend function object and converts
 * its outcome into a TaskResult.
 */
package app.storage

import android.content.Context
import app.editor.ErrorResult
import app.repository.SyncRepository
import data.SuccessResult
import outcome.Failure
import outcome.Success
import state.TaskResult

/**
 * Downloads [name] through the repository and maps the outcome to a [TaskResult].
 */
class CacheLookupCoroutine(
    private val context: Context,
    private val name: String
) : suspend () -> TaskResult {

    override suspend fun invoke(): TaskResult {
        // getInstance is called on every invoke, so the instance holds no repository reference of
        // its own.
        val result = SyncRepository.getInstance(context).download(name)
        return when (result) {
            is Success -> SuccessResult(result.value)
            is Failure -> ErrorResult(result.error)
        }
    }
}
