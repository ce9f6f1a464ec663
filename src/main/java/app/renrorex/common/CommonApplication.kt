/*
 * Provides the application base class: on creation it stores itself in the companion holder,
 * initializes the dependency graph, then sets up the WebView directory, runs the subclass's
 * startup hooks and registers activity tracking. Subclasses supply the hooks and may override
 * initialize. The instance is stored before AppGraph.init, so code running during init can read
 * appInstance.
 */
package app.renrorex.common

import android.os.Build
import android.webkit.WebView
import app.base.BaseApplication
import app.lifecycle.ActivityTracker
import di.AppGraph
import app.platform.ProcessUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class CommonApplication : BaseApplication() {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope's other children.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    protected abstract val startupHooks: StartupHooks

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppGraph.init(this)
        initialize()
    }

    protected open fun initialize() {
        setupWebViewDataDirectory()
        startupHooks.runStartupHooks(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
    }

    // Secondary processes get their own WebView data directory, named after the process
    private fun setupWebViewDataDirectory() {
        // setDataDirectorySuffix exists only from API 28, so older devices keep the shared
        // directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val processName = ProcessUtils.currentProcessInfo()?.processName
        if (!processName.isNullOrEmpty() && processName != appInstance.packageName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }

    companion object AppInstanceHolder {
        /**
         * Reading this before onCreate throws, because lateinit is still unset.
         */
        private lateinit var instance: CommonApplication

        val appInstance: CommonApplication
            get() = instance

        fun getInstance(): CommonApplication = instance
    }
}
