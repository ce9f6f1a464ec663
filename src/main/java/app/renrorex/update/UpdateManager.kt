package app.renrorex.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus

/**
 * Play in-app update: tells its listeners when a downloaded update is ready to install. Without
 * the Play Store the check fails and no update is reported.
 */
object UpdateManager {
    private val listeners = mutableListOf<() -> Unit>()
    private var manager: AppUpdateManager? = null

    fun updateListeners(): MutableList<() -> Unit> = listeners

    fun checkForUpdate(activity: Activity) {
        val manager = manager ?: AppUpdateManagerFactory.create(activity.applicationContext).also { manager = it }
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                listeners.toList().forEach { it() }
            }
        }
    }

    fun completeUpdate() {
        manager?.completeUpdate()
    }
}
