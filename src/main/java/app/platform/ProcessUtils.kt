package app.platform

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.renrorex.common.CommonApplication

object ProcessUtils {
    /**
     * The running-process entry of this process, or null when the system does not list it.
     */
    fun currentProcessInfo(): ActivityManager.RunningAppProcessInfo? {
        val manager = CommonApplication.appInstance.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val pid = Process.myPid()
        return manager?.runningAppProcesses?.firstOrNull { it.pid == pid }
    }

    private fun currentProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else currentProcessInfo()?.processName

    /**
     * True in the app's main process, whose name is the package name; also true when the name is
     * unknown.
     */
    fun isMainProcess(): Boolean {
        val name = currentProcessName() ?: return true
        return name == CommonApplication.appInstance.packageName
    }
}
