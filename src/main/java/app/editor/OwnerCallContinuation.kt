package app.editor

/**
 * Resumes [EditorRepository.loadConfig] on its owner.
 */
class OwnerCallContinuation(private val owner: EditorRepository) {
    /**
     * Calls [EditorRepository.loadConfig] on the owner with `false`.
     */
    suspend fun invokeSuspend() = owner.loadConfig(false)
}
