package app.renrorex.tasks.models

import android.os.Parcelable
import app.renrorex.models.Playlists
import kotlinx.parcelize.Parcelize

/**
 * The outcome of an import: the playlists it stored, or the error that stopped it.
 */
sealed class ImportResult : Parcelable {
    @Parcelize
    class Success(val playlists: Playlists) : ImportResult()

    @Parcelize
    class Error(val throwable: Throwable) : ImportResult()
}
