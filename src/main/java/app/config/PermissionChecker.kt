package app.config

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime permission checks of the elvatro scanners (app.broadcast). */
object PermissionChecker {
    /** Whether the app holds the permission now; a failing check counts as not held. */
    fun has(context: Context, permission: String): Boolean =
        runCatching { ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED }
            .getOrDefault(false)
}
