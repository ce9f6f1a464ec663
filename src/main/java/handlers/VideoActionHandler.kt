package handlers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.renrorex.models.bases.BaseVideo
import garnorix.models.Vimedia

/**
 * Something the user can do with a video's media (play it, record it, cast it ...).
 */
interface VideoActionHandler {
    fun canHandle(context: Context, video: BaseVideo, media: Vimedia): Boolean

    fun handle(activity: FragmentActivity, video: BaseVideo, media: Vimedia): Boolean
}
