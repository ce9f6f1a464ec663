package permissions

import androidx.activity.ComponentActivity
import permission.request.permissionRequester

/** The activity's runtime-permission request: [onGranted] when all were granted, else [onDenied]. */
fun ComponentActivity.createPermissionRequester(onDenied: () -> Unit, onGranted: () -> Unit) =
    permissionRequester(onDenied, onGranted)
