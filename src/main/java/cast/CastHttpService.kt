/*
 * Extends the HTTP host service so a bound client can cast media to a device. castMedia attaches
 * the device and then serves the media. Each time the base engine is released, start is called on
 * the attached device with this service. The binder exists only between onCreate and onDestroy.
 */
package cast

import android.content.Intent
import android.os.Binder
import app.renrorex.cast.devices.bases.BaseCastDevice
import garnorix.models.Vimedia

abstract class CastHttpService : HttpServerService() {

    inner class LocalBinder : Binder() {
        val service: CastHttpService
            get() = this@CastHttpService
    }

    private var binder: LocalBinder? = null
    private var device: BaseCastDevice? = null

    private fun attachDevice(device: BaseCastDevice) {
        // The same device (by equals) is not reconnected. A different one causes the previous
        // device to be disconnected before the new one connects.
        if (this.device == device) return
        detachDevice()
        device.connect(this)
        this.device = device
    }

    private fun detachDevice() = device?.disconnect()

    private fun releaseDevice() = device?.start(this)

    override fun releaseEngine() {
        super.releaseEngine()
        releaseDevice()
    }

    override fun onCreate() {
        super.onCreate()
        binder = LocalBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopAll()
        detachDevice()
        binder = null
    }

    protected val currentDevice: BaseCastDevice?
        get() = device

    override fun onBind(intent: Intent): LocalBinder? = binder

    fun castMedia(media: Vimedia, device: BaseCastDevice): Boolean {
        attachDevice(device)
        return startServing(media)
    }
}
