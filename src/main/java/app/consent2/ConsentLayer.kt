/*
 * Sets up the consent SDK and turns its callback-driven consent layer into one suspending call.
 * `initialize` writes the global `CmpConfig` and `CmpUIConfig` objects and stores the created
 * manager in `cmpManager`. `awaitConsent` relies on that manager. The four private callbacks are
 * attached to the manager. They resume the waiting coroutine or report button clicks to the
 * listener. `initialize` must run before `awaitConsent`, or the `!!` dereferences throw a
 * `NullPointerException`.
 */
package app.consent2

import android.content.Context
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import net.consentmanager.sdk.CmpManager
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import net.consentmanager.sdk.consentlayer.model.CmpUIConfig
import net.consentmanager.sdk.consentlayer.model.valueObjects.CmpButtonEvent
import net.consentmanager.sdk.consentlayer.ui.UiStrategy

object ConsentLayer {
    /**
     * Stays null until `initialize` assigns it. Every later use dereferences it with `!!`.
     */
    var cmpManager: CmpManager? = null
    /**
     * Every one of these ids must be in the enabled-purpose list for the listener to receive true.
     */
    private val purposeIds = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "r1", "s1", "s2")

    fun initialize(context: Context, id: String?, domain: String?, appName: String?, tv: Boolean = false) {
        CmpConfig.id = id ?: ""
        CmpConfig.domain = domain
        CmpConfig.appName = appName
        CmpConfig.language = ""
        CmpConfig.timeout = 4000
        CmpConfig.debugMode = false
        CmpConfig.tv = tv

        CmpUIConfig.backPressCallback = null
        // `uiStrategy` is only written when `tv` is true. A later non-tv call keeps whatever
        // strategy was set before, because `CmpUIConfig` is a shared global.
        if (tv) {
            CmpUIConfig.uiStrategy = UiStrategy.DIALOG
        }

        // Creates the manager from the configuration just written, so the configuration writes
        // above must come first.
        cmpManager = CmpManager.createInstance(context, CmpConfig).initialize(context)
    }

    suspend fun awaitConsent(context: Context, tv: Boolean = false, listener: ConsentManager.ConsentListener): Boolean {
        return suspendCancellableCoroutine { cont ->
            if (tv || cmpManager!!.needsAcceptance()) {
                cmpManager!!
                    .withErrorCallback(ErrorCallback(cont))
                    .withNotOpenedCallback(NotOpenedCallback(cont))
                    .withCloseListener(CloseCallback(cont))
                    .withButtonClickedCallback(ButtonClickedCallback(listener))
                    .openConsentLayer(context)
            } else {
                // False here means the layer was never shown. The error and not-opened callbacks
                // also give false, so only a close yields true.
                if (cont.isActive) cont.resume(false)
            }
        }
    }

    /**
     * The `isActive` guard means only the first of the error, not-opened or close callbacks
     * resumes the coroutine. Later calls, or calls after cancellation, are ignored instead of
     * resuming twice.
     */
    private class ErrorCallback(private val cont: CancellableContinuation<Boolean>) : OnErrorCallback {
        override fun onErrorOccurred(cmpError: CmpError, message: String) {
            if (cont.isActive) cont.resume(false)
        }
    }

    private class NotOpenedCallback(private val cont: CancellableContinuation<Boolean>) : OnNotOpenedCallback {
        override fun onConsentLayerNotOpened() {
            if (cont.isActive) cont.resume(false)
        }
    }

    private class CloseCallback(private val cont: CancellableContinuation<Boolean>) : OnCloseCallback {
        override fun onConsentLayerClosed() {
            if (cont.isActive) cont.resume(true) // <- signal the dialog is closed
        }
    }

    /**
     * Runs on every button click, so the listener may be told more than once per opened layer.
     */
    private class ButtonClickedCallback(private val listener: ConsentManager.ConsentListener) : OnButtonClickedCallback {
        override fun onButtonClicked(event: CmpButtonEvent) {
            val m = ConsentLayer
            val enabledPurposes = m.cmpManager!!.enabledPurposeList
            val enabledVendors = m.cmpManager!!.enabledVendorList
            // If the enabled purposes lack even one fixed id, for example "s2", the first argument
            // is false. Vendors are passed through unfiltered.
            listener.onConsentChanged(enabledPurposes.containsAll(m.purposeIds), enabledVendors)
        }
    }
}
