/*
 * Builds a new RequestRouter on each call, taking its host and field getters from the session's
 * current stage.
 */
package app.sync4

import app.decoding.ResponseDecoder
import app.request.RequestRouter

class ApiClientFactory(private val session: SyncRepository) : () -> RequestRouter {
    override fun invoke(): RequestRouter {
        // Copying stage to a local means the null check, the secure check and the host read all
        // use one value.
        val stage = session.stage
        return if (stage != null && stage.secure) {
            RequestRouter(
                session.settings.config,
                ResponseDecoder(),
                FirstFieldGetter(session),
                stage.host,
                SecondFieldGetter(session)
            )
        } else {
            // A missing or non-secure stage gets the fixed host, DefaultFieldGetter and
            // SkipProvider.
            RequestRouter(
                session.settings.config,
                ResponseDecoder(),
                DefaultFieldGetter(session),
                "api.streamhub.example",
                SkipProvider
            )
        }
    }
}
