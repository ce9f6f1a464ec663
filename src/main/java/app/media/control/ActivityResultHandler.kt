package app.media.control

import R6.a_2
import android.app.Activity

class ActivityResultHandler(private val activity: Activity) :
	(a_2) -> Unit {
	
	override fun invoke(result: a_2) {
		// A result code of 11 completes the handler; every other result is passed on with the
		// activity.
		return if (result.a() == 11) {
			ActivityHandlers.complete(ActivityHandlers.instance)
		} else {
			ActivityHandlers.handleState(ActivityHandlers.instance, activity, result)
		}
	}
}
