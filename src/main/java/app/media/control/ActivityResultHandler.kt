/*
 * Routes each install state update: status 11 completes through ActivityHandlers, and any other
 * status goes to handleState with the activity.
 */
package app.media.control

import com.google.android.play.core.install.InstallState
import android.app.Activity

class ActivityResultHandler(private val activity: Activity) :
	(InstallState) -> Unit {
	
	override fun invoke(result: InstallState) {
		return if (result.installStatus() == 11) {
			ActivityHandlers.complete(ActivityHandlers.instance)
		} else {
			ActivityHandlers.handleState(ActivityHandlers.instance, activity, result)
		}
	}
}
