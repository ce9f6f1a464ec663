package app.sync4

import android.webkit.WebSettings
import app.config.ErrorLogger

class UserAgentLambda(private val session: SyncRepository) {
    /**
     * Failures are logged and give null; a blank result also gives null.
     */
    operator fun invoke(): String? = runCatching {
        WebSettings.getDefaultUserAgent(session.context)
            .takeIf { !it.isBlank() }
    }.onFailure { ErrorLogger.log(it) }.getOrNull()
}
