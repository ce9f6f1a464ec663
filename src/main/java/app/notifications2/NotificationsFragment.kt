/*
 * A playlists screen with a notification icon and label that lists playlists from
 * PlaylistsViewModel and handles the notification permission. Event-bus messages drive the
 * permission flow: a NOTIFICATIONS_REQUEST event starts the POST_NOTIFICATIONS request, and a
 * grant is posted back as NOTIFICATIONS_GRANTED. If the user refuses after a rationale, a snackbar
 * offers either another request or the app's notification settings page. The floating button opens
 * an import dialog built from the current playlists.
 */
package app.notifications2

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import app.renrorex.R
import app.renrorex.models.Playlist
import app.renrorex.models.Playlists
import app.platform.Permissions
import app.playlists2.PlaylistsViewModel
import com.google.android.material.snackbar.Snackbar
import events.AppEvent
import events.EventBus as EventDispatcher
import items.PlaylistItem
import app.renrorex.playlists2.PlaylistsFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.request.PermissionRequester
import permission.request.permissionRequester
import playlist2.PlaylistsImportDialog
import extensions.showDialog
import app.platform.showSnackbar

class NotificationsFragment : PlaylistsFragment() {

    private val viewModel: PlaylistsViewModel by viewModels()

    /**
     * On a grant, NOTIFICATIONS_GRANTED goes onto the event bus; a denied rationale shows the
     * snackbar instead.
     */
    private val playlistsSubscription: PermissionRequester = permissionRequester(
        onRationaleDenied = { showPermissionSnackbar() },
        onGranted = { EventDispatcher.post(AppEvent.NOTIFICATIONS_GRANTED) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setIconRes(R.drawable.notifications)
        setTextRes(R.string.n_playlists)

        // Each emitted list replaces all adapter items through onItemsChanged.
        viewModel.playlists.observe(this) { onItemsChanged(it) }

        viewModel.startObserving()
        // The fragment registers in onCreate and unregisters in onDestroy, so events reach it
        // while its view is being recreated too.
        EventDispatcher.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventDispatcher.unregister(this)
    }

    /**
     * Events are delivered on the main thread, and any AppEvent other than NOTIFICATIONS_REQUEST
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(signal: AppEvent) {
        if (signal == AppEvent.NOTIFICATIONS_REQUEST) {
            requestNotificationPermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fab.setOnClickListener { navigateToTarget() }
    }

    private fun onItemsChanged(list: List<Playlist>) {
        val items = list.toList().map { PlaylistItem(it) }
        // itemAdapter may be null, in which case no items are set, but showContent still runs.
        itemAdapter?.set(items)
        showContent(true, true)
    }

    private fun openNotificationSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        )
    }

    private fun requestNotificationPermission() {
        // Below API 33 (TIRAMISU), or when the permission is already granted, nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !Permissions.isGranted(android.Manifest.permission.POST_NOTIFICATIONS)) {
            playlistsSubscription.requestPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The snackbar is kept so that a repeated denial does not stack a second one while the first
     * is visible.
     */
    private var snackbar: Snackbar? = null

    private fun showPermissionSnackbar() {
        if (snackbar?.isShown == true) return
        snackbar = view?.let {
            it.showSnackbar(
                R.string.storage_permission_message,
                R.string.storage_permission_settings) v@ { _ ->
                snackbar?.dismiss()
                // When the permission is still missing and shouldShowRequestPermissionRationale
                // returns false, the settings page opens instead of another request.
                return@v if (
                    !Permissions.isGranted(android.Manifest.permission.POST_NOTIFICATIONS) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS)
                ) {
                    openNotificationSettings()
                } else {
                    requestNotificationPermission()
                }
            }
        }
    }

	fun navigateToTarget() {
		// If buildPlaylists returns null, an empty Playlists goes to the dialog.
		showDialog(PlaylistsImportDialog.create(buildPlaylists() ?: Playlists()), this)
	}
}
