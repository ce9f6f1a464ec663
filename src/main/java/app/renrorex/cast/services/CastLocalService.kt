/*
 * HTTP cast service that serves each requested address directly as a VideoSource with 0 as the
 * second argument. It keeps a companion reference to the live instance between onCreate and
 * onDestroy.
 */
package app.renrorex.cast.services

import cast.CastHttpService
import app.stream.VideoSource

class CastLocalService : CastHttpService() {

    companion object {
        private var instance: CastLocalService? = null
    }

    override fun createFileServe(address: String): VideoSource {
        return VideoSource(address, 0)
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
