/*
 * Requests the permissions listed in a string resource through an activity result launcher and
 * hands the outcome to a suspending caller over a channel. The launcher is registered when the
 * lifecycle reaches onCreate and dropped on destroy, so the manager must be built before the
 * activity is created, and requestPermissions can only succeed between those two events.
 */
package app.renrorex.permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.renrorex.R
import lg.IntentsKt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import app.platform.ActivityResultUtils

class PermissionManager(private val activity: ComponentActivity) {

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    private val requests = Channel<Map<String, Boolean>>(Channel.UNLIMITED)

    val permissions: Array<String>
        get() = activity.resources.getStringArray(R.array.permissions)

    val missingPermissions: Array<String>
        get() {
            return permissions.filterNot { permission ->
                IntentsKt.hasPermission(activity, permission)
            }.toTypedArray()
        }

    val hasAllPermissions: Boolean
        get() = missingPermissions.isEmpty()

    suspend fun requestPermissions(): Map<String, Boolean> {
        // The require calls and a closed channel all throw and are caught here, so the caller gets
        // an empty map when everything is already granted, when no launcher is registered, or
        // after destroy.
        val result = try {
            require(!hasAllPermissions)
            val requester = requireNotNull(launcher)
            // The whole resource list is launched, not just the missing entries.
            requester.launch(permissions)
            requests.receive()
        } catch (e: Exception) {
            null
        }
        return result.orEmpty()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            val component = activity
            launcher = ActivityResultUtils.registerOpenLauncher(component) {
                // Unlimited capacity means this send never has to wait for a receiver.
                requests.trySendBlocking(it)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            requests.close()
            launcher = null
        }
    }

    init {
        require(!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            "Permission manager must be instantiated in onCreate"
        }
        activity.lifecycle.addObserver(lifecycleObserver)
    }
}
