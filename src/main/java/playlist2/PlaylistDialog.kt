/*
 * Shows a menu of actions for one playlist, titled with its display name. create stores the
 * playlist as an argument, and onCreate adds eight entries. Most entries pass addItem a Boolean
 * condition that checks a property of the playlist or the device. When an entry is chosen,
 * shouldDismissOnSelect maps its id to a sub-dialog or a sharing helper. Sub-dialogs are shown
 * with this dialog passed to showDialog.
 */
package playlist2

import android.os.Bundle
import app.renrorex.R
import app.renrorex.models.Playlist
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesomeBrand as BrandFont
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import app.dialogs.PlaylistDialogs
import extensions.showDialog
import app.renrorex.models.interfaces.IPlaylist.IPlaylistHelper.Companion.hasDescription
import app.renrorex.models.interfaces.IPlaylist.IPlaylistHelper.Companion.hasUrl
import arguments.argument
import menuitem.MenuItem as MenuEntry
import app.dialog.MenuDialog
import dialogs.RenameDialog as PlaylistEditDialog
import playlistdialogs.PlaylistInfoDialog
import dialogs.ImageDialog as QrCodeDialog
import sharing.sendByMail
import sharing.sendToTelegram
import sharing.shareLink
import sharing.sharePlaylist
import util.TelegramUtils

class PlaylistDialog : MenuDialog() {
    companion object {
        /**
         * Gives the onCreate condition lambda access to the private check.
         */
        fun isSharingAvailableFor(dialog: PlaylistDialog) =
            dialog.isSharingAvailable()

        fun create(list: Playlist) = PlaylistDialog()
            .apply { this.list = list }
    }

    internal var list: Playlist by argument()

    /**
     * Both checks must pass. A null context gives null, and the comparison with true turns that
     * into false.
     */
    private fun isSharingAvailable() = context?.run { TelegramUtils.instance.isTelegramInstalled(this) && list.hasTelegram() } == true

    override fun onCreateDialog(savedInstanceState: Bundle?) = super
            .onCreateDialog(savedInstanceState)
            .title(null, list.displayName)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addItem(R.id.delete, MaterialDesignIconic.Icon.gmi_delete, R.string.action_delete_playlist)
        // Delete and share get no condition, unlike the other entries, which check the playlist
        // or, for Telegram, the device.
        addItem(R.id.edit, MaterialDesignIconic.Icon.gmi_edit, R.string.action_edit_playlist) { list.existsOnDisk() }
        addItem(R.id.info, MaterialDesignIconic.Icon.gmi_info, R.string.action_show_info) { list.hasDescription()}
        addItem(R.id.mail, MaterialDesignIconic.Icon.gmi_email, R.string.action_show_mail) { list.hasContact() }
        addItem(R.id.telegram, BrandFont.Icon.fab_telegram, R.string.share_telegram) { isSharingAvailableFor(this) }
        addItem(R.id.share, MaterialDesignIconic.Icon.gmi_share, R.string.share)
        addItem(R.id.link, MaterialDesignIconic.Icon.gmi_link, R.string.paste_url) { list.hasUrl() }
        addItem(R.id.qr, FontAwesome.Icon.faw_qrcode, R.string.open_qrcode_url) { list.hasUrl() }
    }

    /**
     * Runs the chosen action only when a context exists. Ids not listed in the when block do
     * nothing.
     */
    override fun shouldDismissOnSelect(item: MenuEntry, position: Int): Boolean {
        context
            ?.run {
                when (item.identifier.toInt()) {
                    R.id.delete -> PlaylistDialogs.showPlaylistDialog(this, list)
                    // When a factory such as create or fromPlaylist returns null, the ?.run skips
                    // showing anything.
                    R.id.info -> PlaylistInfoDialog
                                .create(list.info)
                                ?.run { showDialog(this, this@PlaylistDialog) }
                    R.id.qr -> QrCodeDialog
                            .fromPlaylist(list)
                            ?.run { showDialog(this, this@PlaylistDialog) }
                    R.id.edit -> PlaylistEditDialog
                                .fromPlaylist(list)
                                ?.run { showDialog(this, this@PlaylistDialog) }
                    R.id.share -> sharePlaylist(list, this)
                    R.id.link -> shareLink(list, this)
                    R.id.telegram -> sendToTelegram(list, this)
                    R.id.mail -> sendByMail(list, this)
                }
            }
        // Always true, even when context was null and nothing ran.
        return true
    }
}
