/*
 * HTTP cast service that hands the building of each file serve to the current device's
 * createSessionFor, returning null when no device is set. It holds its live instance in the
 * companion from onCreate until onDestroy.
 */
package app.renrorex.cast.services

import cast.CastHttpService
import app.renrorex.media.FileServeBase

class CastTranscodeService : CastHttpService() {

    override fun createFileServe(address: String): FileServeBase? {
        currentDevice?.let { device ->
            return device.createSessionFor(this, address);
        }
        return null;
    }

    companion object {
        private var instance: CastTranscodeService? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }
}
