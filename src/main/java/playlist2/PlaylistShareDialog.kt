/*
 * Offers a short share menu for a playlist: share it, paste its URL, or show a QR code. The last
 * two entries take a hasUrl condition. A selection calls a sharing helper with the context, or
 * shows the QR dialog.
 */
package playlist2

import android.os.Bundle
import app.renrorex.R
import app.renrorex.models.Playlist
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.materialdesigniconic.MaterialDesignIconic
import extensions.showDialog
import app.renrorex.models.interfaces.IPlaylist.IPlaylistHelper.Companion.hasUrl
import arguments.argument
import menuitem.MenuItem as MenuEntry
import app.dialog.MenuDialog
import dialogs.ImageDialog as QrCodeDialog
import sharing.shareLink
import sharing.sharePlaylist

class PlaylistShareDialog : MenuDialog() {
    companion object {
        /**
         * Stores the result of emptyCopy instead of the passed playlist, so every action below
         * works on that copy.
         */
        fun create(list: Playlist) = PlaylistShareDialog().apply { this.list = list.emptyCopy() }
    }

    internal var list: Playlist by argument()

    override fun onCreateDialog(savedInstanceState: Bundle?) = super
            .onCreateDialog(savedInstanceState)
            .title(R.string.share, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addItem(R.id.share, MaterialDesignIconic.Icon.gmi_share, R.string.share_this_playlist)
        addItem(R.id.link, MaterialDesignIconic.Icon.gmi_link, R.string.paste_url) { list.hasUrl() }
        addItem(R.id.qr, FontAwesome.Icon.faw_qrcode, R.string.open_qrcode_url) { list.hasUrl() }
    }

    override fun shouldDismissOnSelect(item: MenuEntry, position: Int): Boolean {
        // With no context, no action runs; after this check, context!! relies on the context still
        // being present.
        context ?: return true
        when (item.identifier.toInt()) {
            R.id.share -> sharePlaylist(list, context!!)
            R.id.link -> shareLink(list, context!!)
            R.id.qr -> QrCodeDialog
                    .fromPlaylist(list)
                    ?.run { showDialog(this,this@PlaylistShareDialog) }
        }
        // Every selection path returns true.
        return true
    }
}
