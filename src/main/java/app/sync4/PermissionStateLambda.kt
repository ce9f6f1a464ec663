package app.sync4

import app.config.PermissionChecker
import app.items.PermissionDenied
import app.items.PermissionGranted

/**
 * Maps the permission check to a granted or denied item.
 */
class PermissionStateLambda(private val session: SyncRepository) : () -> Any {
    /**
     * The nullable result needs all three branches for the when to be exhaustive.
     */
    override fun invoke() = when (PermissionChecker.isGranted(session.context)) {
        true -> PermissionGranted
        false -> PermissionDenied
        // An unknown state is treated like a granted one.
        null -> PermissionGranted
    }
}
