package app.media.control

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.renrorex.common.CommonApplication

object ProviderFactory : () -> AppUpdateManager {
	
	/**
	 * Each call builds a new AppUpdateManager from the application instance.
	 */
	override fun invoke() = CommonApplication.appInstance.let(AppUpdateManagerFactory::create)
}
