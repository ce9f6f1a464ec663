/*
 * Runs the cast connect on the main thread and reduces every outcome to one callback call: the
 * connected service, or null when connecting throws. The exception handler and the result path
 * both end in the same callback, and a new connect is ignored while one is still running.
 */
package app.cast

import android.content.Context
import app.renrorex.cast.devices.bases.BaseCastDevice
import cast.CastHttpService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import garnorix.models.Vimedia

/**
 * Manages a single in-flight cast connect coroutine and emits the result
 * through [callback] via [emitNull] or [emitResult].
 */
class CastSessionManager(
    private val context: Context,
    private val host: KClass<out CastHttpService>,
    private val castDevice: BaseCastDevice,
    private val callback: (CastHttpService?) -> Unit,
) {

    private var connectJob: Job? = null

    private val castScope by lazy { MainScope() }

    /** Reports that the connection failed. */
    private fun emitNull() {
        callback(null)
    }

    /** Reports the connected service. */
    private fun emitResult(service: CastHttpService) {
        callback(service)
    }

        private inner class CastExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            emitNull()
        }
    }

    fun launchConnect(vimedia: Vimedia) {
        // A launch while the previous connect is active is dropped, so the callback fires once per
        // connect.
        if (connectJob?.isActive == true) return
        val handler = CastExceptionHandler()
        connectJob = castScope.launch(handler) {
            // A null from connectDevice makes requireNotNull throw, and the handler turns that
            // into a null callback.
            val service = requireNotNull(CastServiceBinder(host).connectDevice(context, vimedia, castDevice))
            emitResult(service)
        }
    }

}
