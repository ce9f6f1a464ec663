/*
 * Wraps the platform MeasurementManager callback API as suspend functions and gives them out
 * through a factory that can return null. MeasurementApi.create checks V.b_2.a.a() and, when it is
 * high enough, builds MeasurementManagerImpl from the context's MeasurementManager system service.
 * Each implementation method suspends on a cancellable coroutine and hands the manager a direct
 * executor and an outcome receiver. The coroutine resumes when the manager reports success or an
 * error. The three methods that take a request object first pass it through a private builder
 * before the manager call.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runnable::run as the executor runs each callback on whatever thread the manager uses to deliver
 * it, with no thread hop.
 */
private class MeasurementManagerImpl(private val manager: MeasurementManager) : MeasurementApi() {
    // No request is built here; the conversion always fails.
    private fun buildDeletionRequest(request: MeasurementDeletionRequest): DeletionRequest {
        DeletionRequests.prepare()
        throw NullPointerException()
    }

    // No request is built here; the conversion always fails.
    private fun buildWebSourceRequest(request: MeasurementWebSourceRequest): WebSourceRegistrationRequest {
        WebSourceRequests.prepare()
        throw NullPointerException()
    }

    // No request is built here; the conversion always fails.
    private fun buildWebTriggerRequest(request: MeasurementWebTriggerRequest): WebTriggerRegistrationRequest {
        WebTriggerRequests.prepare()
        throw NullPointerException()
    }

    override suspend fun deleteRegistrations(request: MeasurementDeletionRequest) {
        // The result is typed Any and ignored, so only completion matters; an error from the
        // manager resumes this call with that exception.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.deleteRegistrations(buildDeletionRequest(request), Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun getMeasurementApiStatus(): Int {
        // Returns the status integer that the manager delivers through the outcome receiver.
        return suspendCancellableCoroutine<Int> { continuation ->
            manager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // inputEvent may be null and is passed to the manager as given.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, inputEvent, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerWebSource(request: MeasurementWebSourceRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerWebSource(buildWebSourceRequest(request), Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerWebTrigger(request: MeasurementWebTriggerRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerWebTrigger(buildWebTriggerRequest(request), Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    /**
     * Gets the MeasurementManager from the context's system services and hands it to the primary
     * constructor.
     */
    constructor(context: Context) : this(context.getSystemService(MeasurementManager::class.java))
}

/**
 * MeasurementManagerImpl is private to this file, so outside code gets an instance only through
 * create.
 */
abstract class MeasurementApi {
    companion object Factory {
        /**
         * Returns null when V.b_2.a.a() is below 5, so every caller must handle a missing API. For
         * example, a value of 4 gives null and a value of 5 gives an implementation.
         */
        fun create(context: Context): MeasurementApi? {
            val logTag = "MeasurementManager"
            Log.d(logTag, "AdServicesInfo.version=${V.b_2.a.a()}")
            if (V.b_2.a.a() < 5) {
                return null
            }
            return MeasurementManagerImpl(context)
        }
    }

    abstract suspend fun deleteRegistrations(request: MeasurementDeletionRequest)
    abstract suspend fun getMeasurementApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)
    abstract suspend fun registerWebSource(request: MeasurementWebSourceRequest)
    abstract suspend fun registerWebTrigger(request: MeasurementWebTriggerRequest)
}
