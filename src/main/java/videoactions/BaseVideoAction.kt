package videoactions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import app.renrorex.models.bases.BaseVideo
import garnorix.models.Vimedia
import handlers.VideoActionHandler
import kotlin.reflect.KClass

/**
 * An action offered for a video's media: it applies or not, and runs through a launcher made for
 * the activity it is started from.
 */
abstract class BaseVideoAction : VideoActionHandler {
    enum class Kind {
        AUDIO_PLAYER,
        CAST,
        PLAYER,
        RECORD
    }

    abstract val launcherClass: KClass<out BaseLauncher>
    abstract val titleRes: Int
    abstract val kind: Kind

    abstract fun getIcon(context: Context): Drawable?

    abstract fun isApplicable(context: Context, video: BaseVideo, media: Vimedia): Boolean

    override fun canHandle(context: Context, video: BaseVideo, media: Vimedia) = isApplicable(context, video, media)

    override fun handle(activity: FragmentActivity, video: BaseVideo, media: Vimedia): Boolean {
        // Launchers are inner classes: their constructor takes this action first.
        val launcher = launcherClass.java.constructors.first().newInstance(this, activity, video, media) as BaseLauncher
        launcher.launch()
        return true
    }

    abstract inner class BaseLauncher(val fragment: FragmentActivity, val video: BaseVideo, val media: Vimedia) :
        ContextWrapper(fragment) {
        abstract fun launch()

        /**
         * Starts [intent]; [newTask] starts it in a task of its own.
         */
        fun startIntent(intent: Intent, newTask: Boolean) {
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
