// Stand-in for net.consentmanager.sdk.CmpManager of the consentmanager Android SDK v2 (not served by
// any registry, DEPS.md §5.3). Only the members app/consent2/ConsentLayer.kt calls. It answers as a
// fresh device: no purpose or vendor is enabled, acceptance is needed, and the consent layer cannot
// be opened here (the not-opened callback is called).
package net.consentmanager.sdk

import android.content.Context
import net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback
import net.consentmanager.sdk.consentlayer.model.CmpConfig

class CmpManager private constructor() {
    private var notOpenedCallback: OnNotOpenedCallback? = null

    val enabledPurposeList: List<String> get() = emptyList()
    val enabledVendorList: List<String> get() = emptyList()

    fun initialize(context: Context): CmpManager = this

    fun needsAcceptance(): Boolean = true

    fun withErrorCallback(callback: OnErrorCallback): CmpManager = this

    fun withNotOpenedCallback(callback: OnNotOpenedCallback): CmpManager = apply { notOpenedCallback = callback }

    fun withCloseListener(callback: OnCloseCallback): CmpManager = this

    fun withButtonClickedCallback(callback: OnButtonClickedCallback): CmpManager = this

    fun openConsentLayer(context: Context) {
        notOpenedCallback?.onConsentLayerNotOpened()
    }

    companion object {
        @JvmStatic
        fun createInstance(context: Context, config: CmpConfig): CmpManager = CmpManager()
    }
}
