package app.sync4

import Fe.o_2
import android.webkit.WebSettings
import app.config.ErrorLogger

class UserAgentLambda(private val session: SyncRepository) {
    /**
     * Failures are logged and give null; a result rejected by o_2.z also gives null.
     */
    operator fun invoke(): String? = runCatching {
        WebSettings.getDefaultUserAgent(session.context)
            .takeIf { !o_2.z(it) }
    }.onFailure { ErrorLogger.log(it) }.getOrNull()
}
