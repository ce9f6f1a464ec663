package permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for runtime permissions and reports whether all were granted. */
class PermissionRequester internal constructor(
    activity: ComponentActivity,
    private val onDenied: () -> Unit,
    private val onGranted: () -> Unit,
) {
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (it.values.all { granted -> granted }) onGranted() else onDenied()
    }

    fun requestPermissions(vararg permissions: String) = launcher.launch(arrayOf(*permissions))
}

/** Must be created before the activity is started (as a property initializer). */
fun ComponentActivity.createPermissionRequester(onDenied: () -> Unit, onGranted: () -> Unit) =
    PermissionRequester(this, onDenied, onGranted)
