package sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.renrorex.models.Playlist
import files.FileUriResolver
import lg.ShareHelper
import util.TelegramUtils

/** Sends the playlist's file to another app (chooser). */
fun sharePlaylist(list: Playlist, context: Context): Boolean {
    val file = list.file ?: return false
    val send = FileUriResolver.resolve(context, file, "application/octet-stream")
    return ShareHelper.startActivitySafely(ShareHelper.createChooser(send, list.displayName), context)
}

/** Sends the playlist's source URL as text (chooser). */
fun shareLink(list: Playlist, context: Context): Boolean {
    val url = list.url ?: return false
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    return ShareHelper.startActivitySafely(ShareHelper.createChooser(send, list.displayName), context)
}

/** Opens the playlist author's Telegram contact in the Telegram app. */
fun sendToTelegram(list: Playlist, context: Context): Boolean {
    val nickname = list.telegram ?: return false
    return ShareHelper.startActivitySafely(TelegramUtils.instance.createTelegramIntent(nickname), context)
}

/** Writes a mail to the playlist's contact address. */
fun sendByMail(list: Playlist, context: Context): Boolean {
    val address = list.contact ?: return false
    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
        .putExtra(Intent.EXTRA_SUBJECT, list.displayName)
    return ShareHelper.startActivitySafely(mail, context)
}
