package app.renrorex.menu

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.database.AppDatabaseHolder
import app.dialogs.DialogBuilder
import app.renrorex.R
import app.renrorex.models.Video
import files.FileUriResolver
import app.platform.CoroutineScopes
import lg.ShareHelper
import java.io.File

/**
 * Popup menu for local video items (share/delete).
 *
 * Menu resource [R.menu.video_menu] defines the options. Both actions
 * do nothing when the video has no local file.
 *
 * @property video the [Video] associated with this menu.
 * @param view anchor [View] used to position the popup.
 */
class VideoMenu(
    private val video: Video,
    view: View
) : PopupMenu(view.context, view), PopupMenu.OnMenuItemClickListener {

    // region Initialization

    init {
        inflateMenu()
        setOnMenuItemClickListener(this)
    }

    private val context = view.context

    /**
     * Re-read from the video each time; null means there is no local file and both actions do
     * nothing.
     */
    private val file: File?
        get() = video.getLocalFile()

    // endregion

    // region Menu Handling

    private fun shareFile() {
        file?.let {
            // The file is exposed through a resolved URI with the MIME type given here, rather
            // than shared as a raw path.
            val uri = FileUriResolver.resolve(context, it, "video/mp4")
            ShareHelper.startActivitySafely(ShareHelper.createChooser(uri, null), context)
        }
    }

    private fun confirmDelete() {
        // The file is captured before the dialog opens, so the delete uses the file seen at click
        // time.
        file?.let { file ->
            DialogBuilder.buildDialog(
                context = context,
                positiveText = R.string.menu_delete_video,
                body = video.name
            ) {
                // The delete runs only after confirmation and on the IO scope, keyed by the file
                // rather than the video object.
                CoroutineScopes.launchIo {
                    AppDatabaseHolder.getDatabase().getSecondaryDao().deleteFile(file)
                }
            }
        }
    }

    // endregion

    // region Initialization Helpers

    private fun inflateMenu() {
        menuInflater.inflate(R.menu.video_menu, menu)
    }

    // endregion

    // region Menu Callback

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.item_menu_share -> shareFile()
            R.id.item_menu_delete -> confirmDelete()
        }
        // Any id is reported as handled, including ones not matched above.
        return true
    }

    // endregion
}
