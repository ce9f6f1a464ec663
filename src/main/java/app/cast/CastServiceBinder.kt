/*
 * Binds to a cast HTTP service of the given class and suspends until Android reports the
 * connection, so callers get the service as a coroutine result. ServiceConnectionImpl holds the
 * continuation and resumes it with the service or null, and connectDevice then sends media to that
 * service.
 */
package app.cast

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.renrorex.cast.devices.bases.BaseCastDevice
import cast.CastHttpService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import garnorix.models.Vimedia

class CastServiceBinder(
  private val host: KClass<out CastHttpService>,
) {

  suspend fun bindCastService(context: Context): CastHttpService? {
    return suspendCancellableCoroutine {
      val intent = Intent(context, host.java)
      val connection = ServiceConnectionImpl(it)
      // BIND_AUTO_CREATE creates the service if needed, and the continuation waits for the system
      // callback.
      context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
      it.invokeOnCancellation { context.stopService(intent) }
    }
  }

  suspend fun connectDevice(
    context: Context,
    vimedia: Vimedia,
    castDevice: BaseCastDevice
  ): CastHttpService? {
    // Casting runs only when binding produced a service; a null result is returned unchanged.
    return bindCastService(context).also { it?.castMedia(vimedia, castDevice) }
  }

  private class ServiceConnectionImpl(
    private val continuation: Continuation<CastHttpService?>
  ) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      // This cast only succeeds for the service's own LocalBinder, which exposes the service
      // instance directly.
      val binder = service as CastHttpService.LocalBinder
      continuation.resume(binder.service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
      continuation.resume(null)
    }

  }

}
