package drive

import androidx.fragment.app.Fragment
import com.google.api.services.drive.Drive
import java.io.IOException

/**
 * One Drive task (back up, restore or clean the app's files in the Drive appDataFolder).
 * [perform] runs off the main thread and reports its progress through [publishProgress].
 */
abstract class DriveModule {

    /** Receives (done, total) while [perform] runs. */
    var progressListener: ((Int, Int) -> Unit)? = null

    /**
     * Whether the task may start; the base has nothing to check.
     */
    open fun canBackup(fragment: Fragment): Boolean = true

    @Throws(IOException::class)
    abstract suspend fun perform(drive: Drive)

    protected fun publishProgress(done: Int, total: Int) {
        progressListener?.invoke(done, total)
    }
}
