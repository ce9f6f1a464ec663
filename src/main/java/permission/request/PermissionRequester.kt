package permission.request

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Asks the system for runtime permissions through a launcher the fragment registered. */
class PermissionRequester(private val launcher: ActivityResultLauncher<Array<String>>) {
    fun requestPermissions(vararg permissions: String) = launcher.launch(arrayOf(*permissions))
}

/**
 * Registers the request with the fragment or activity (before it is created): [onGranted] runs when
 * every permission asked for was granted, [onRationaleDenied] when one was refused.
 */
fun ActivityResultCaller.permissionRequester(onRationaleDenied: () -> Unit, onGranted: () -> Unit): PermissionRequester =
    PermissionRequester(registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        if (results.values.all { it }) onGranted() else onRationaleDenied()
    })
