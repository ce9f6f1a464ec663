/*
 * Cast action for downloadable media, offered only while a cast session is connected. It supplies
 * CastLocalService as serviceClass and the applicability check, and inherits everything else from
 * BaseCastHttpPlayer.
 */
package app.renrorex.actions.chromecast

import casting.CastManager
import android.content.Context
import app.renrorex.actions.chromecast.bases.BaseCastHttpPlayer
import app.renrorex.cast.services.CastLocalService
import app.renrorex.models.bases.BaseVideo
import garnorix.models.Vimedia

class CastLocalPlayer : BaseCastHttpPlayer() {
    override val serviceClass = CastLocalService::class
    override val kind = Kind.CAST

    override fun isApplicable(context: Context, video: BaseVideo, media: Vimedia) =
        CastManager.isConnected() && media.isDownloadable
}
