package app.platform

import android.app.Application

/** This process's name (the package name in the main process), the app's fallback user agent. */
object ProcessNameHolder {
    val processName: String get() = Application.getProcessName()
}
