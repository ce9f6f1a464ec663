/*
 * Bottom-sheet menu for getting playlists into the app. It can create a new one, scan with the
 * camera, or import from a picked file. It can also export existing playlists. onCreate adds the
 * entries and registers an activity-result launcher. The file entry uses that launcher, and its
 * result comes back through handleResult and handleResultIntent. That path opens ImportDialog for
 * the returned Uri and then closes this sheet.
 */
package playlist2

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.renrorex.R
import app.renrorex.activities.ScannerActivity
import app.renrorex.models.Playlists
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import com.afollestad.materialdialogs.DialogBehavior as DialogStyle
import com.afollestad.materialdialogs.LayoutMode as SizeMode
import extensions.showDialog
import files.FilePicker
import arguments.argument
import transfer.ImportDialog
import menuitem.MenuItem as MenuEntry
import app.dialog.MenuDialog
import app.platform.navigate as launchActivity
import platform.registerResultLauncher
import app.dialogs2.PasteUrlDialog
import app.dialogs2.PlaylistPickerDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet as SheetStyle

class PlaylistsImportDialog : MenuDialog() {
    companion object {
        fun isCameraAvailableFor(dialog: PlaylistsImportDialog) =
            dialog.isCameraAvailable()

        fun create(lists: Playlists) = PlaylistsImportDialog().apply { this.lists = lists }

        /**
         * Forwards only the result's data Intent; the result code is not examined.
         */
        private fun handleResult(dialog: PlaylistsImportDialog, result: ActivityResult) {
            dialog.handleResultIntent(result.data)
        }
    }

    /**
     * Nullable. The export entry's condition and shareLists both treat null as having no playlists
     * to export.
     */
    internal var lists: Playlists? by argument()

    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun getDialogBehavior(): DialogStyle = SheetStyle(SizeMode.WRAP_CONTENT)

    override fun onCreateDialog(savedInstanceState: Bundle?) = super
        .onCreateDialog(savedInstanceState)
        .title(R.string.import_title, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addItem(R.id.id_new, MaterialDesignIconic.Icon.gmi_plus, R.string.action_new_playlist)
        // The camera check is false when there is no context or the device reports no camera at
        // all.
        addItem(R.id.scan, MaterialDesignIconic.Icon.gmi_camera, R.string.import_scan) { isCameraAvailableFor(this) }
        addItem(R.id.file, MaterialDesignIconic.Icon.gmi_file, R.string.import_url_text)
        addItem(R.id.share, MaterialDesignIconic.Icon.gmi_share, R.string.export_playlists) { !lists.isNullOrEmpty() }
        // Registered during onCreate, after the entries are added, so pickFile has a launcher to
        // use once the menu is shown.
        launcher = registerResultLauncher(this) { handleResult(this, it) }
    }

    override fun shouldDismissOnSelect(item: MenuEntry, position: Int): Boolean {
        when (item.identifier.toInt()) {
            R.id.scan -> openScanner()
            R.id.id_new -> openCreatePlaylist()
            // Unlike the other entries, this one returns false here. handleResultIntent closes the
            // sheet itself once the picker returns.
            R.id.file -> {
                pickFile()
                return false
            }
            R.id.share -> shareLists()
        }
        return true
    }

    private fun shareLists() {
        // Does nothing when lists is null; otherwise hands the playlists to PlaylistPickerDialog.
        lists?.run { PlaylistPickerDialog.newInstance(this).also { showDialog(it, this@PlaylistsImportDialog) } }
    }

    private fun openScanner() {
        context?.apply { launchActivity(this, ScannerActivity::class) }
    }

    private fun isCameraAvailable() = context
        ?.packageManager
        ?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) == true

    private fun pickFile() = FilePicker.pick(launcher, "application/*")

    private fun openCreatePlaylist() = showDialog(PasteUrlDialog(), this)

    /**
     * When the Intent or its data Uri is null, no import dialog appears.
     */
    private fun handleResultIntent(intent: Intent?) {
        intent?.data?.run {
            ImportDialog.newInstance(this)
                .also { showDialog(it, this@PlaylistsImportDialog) }
        }
        // Runs whether or not an import dialog was shown, so a cancelled pick also closes the
        // sheet.
        dismissAllowingStateLoss()
    }
}
