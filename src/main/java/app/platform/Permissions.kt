package app.platform

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.renrorex.common.CommonApplication

object Permissions {
    /** Whether the app holds the runtime permission now. */
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(CommonApplication.appInstance, permission) == PackageManager.PERMISSION_GRANTED
}
