/*
 * Base for cast device types that a CastHttpService connects and disconnects. It holds the
 * connected service and forwards connect, disconnect, start and session creation to subclass
 * hooks. It parcels itself as only its class name, so the receiving side builds a fresh instance
 * by reflection. Nothing but the class survives parcelling, so the service has to be set again
 * through connect.
 */
package app.renrorex.cast.devices.bases

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import cast.CastHttpService

import app.renrorex.media.FileServeBase

import util.ReflectionUtils

abstract class BaseCastDevice : Parcelable {
    private var service: CastHttpService? = null

    protected abstract fun onConnected(service: CastHttpService)

    protected abstract fun onDisconnected(service: CastHttpService)

    protected open fun onStart(context: Context?) {}

    protected open fun createSession(
        context: Context,
        address: String
    ): FileServeBase? {
        return null
    }

    protected fun getService(): CastHttpService? {
        return service
    }

    fun createSessionFor(
        context: Context,
        address: String
    ): FileServeBase? {
        return createSession(context, address)
    }

    fun connect(service: CastHttpService) {
        this.service = service
        onConnected(service)
    }

    fun disconnect() {
        // onDisconnected runs only while a service is held, so a second disconnect does nothing.
        // The field is cleared after the hook, so getService still returns the service during the
        // callback.
        service?.let(::onDisconnected)
        service = null
    }

    fun start(context: Context?) {
        onStart(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCastDevice?> = object : Parcelable.Creator<BaseCastDevice?> {
            override fun createFromParcel(`in`: Parcel): BaseCastDevice? {
                return try {
                    // Reads the class name that writeToParcel wrote and builds an instance through
                    // ReflectionUtils. Any exception, including a missing name, yields null
                    // instead of a device.
                    ReflectionUtils.createInstance(requireNotNull(`in`.readString()), BaseCastDevice::class.java) as BaseCastDevice
                } catch (e: Exception) {
                    null
                }
            }


            override fun newArray(size: Int): Array<BaseCastDevice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
