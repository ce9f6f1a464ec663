/*
 * Parses, stores and reads consent through a CmpRepository bound to the given context. Saving runs
 * in a fixed order: parse the raw string, write description metadata, persist the consent, stamp
 * timestamps, then fire callbacks. Any parse or persist failure raises an error callback and wipes
 * stored consent through the companion's reset. Reads fall back to CmpConsent.a() when nothing can
 * be loaded, and the encoded string falls back to a V1 string.
 */
package app.consent

import android.content.Context
import callback.CallbackManager
import java.util.Date
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.consentlayer.model.CmpConsent
import net.consentmanager.sdk.consentlayer.repository.CmpRepository
import regulation.Regulation
import storage.ConsentStorage
import util.Logger
import util.SaveMode

class ConsentManager(
    private val context: Context
) {
    /**
     * Single repository for this manager; the companion reset builds its own repositories over the
     * same context's storage.
     */
    private val cmpRepository =
        CmpRepository(
            ConsentStorage(context)
        )

    /**
     * Returns false only when parsing throws IllegalArgumentException. A persist failure inside
     * saveConsent is reported there and this still returns true.
     */
    open fun saveConsentString(cmpString: String, saveMode: SaveMode): Boolean {
        return try {
            val cmpConsent = CmpConsent.b(cmpString)
            Logger.debug("Saving Consent: $cmpString")
            saveConsent(cmpConsent, saveMode)
            true
        } catch (e: IllegalArgumentException) {
            CallbackManager.triggerErrorCallback(CmpError.a_2.a, e.message ?: "Error while parsing JSON")
            ConsentReset.reset(context)
            false
        }
    }

    open fun saveConsent(
        consent: CmpConsent,
        saveMode: SaveMode
    ) {
        // Descriptions are written before persisting, so they are stored even when persisting
        // fails, until the reset below removes metadata.
        saveDescriptions(consent.metadata)
        if (cmpRepository.persistConsent(consent)) {
            // Only on success: record now as the last request and store false as the check-API
            // response without updating its last-update time.
            cmpRepository.setLastRequested(Date())
            cmpRepository.setCheckApiResponse(context, false)
        } else {
            CallbackManager.triggerErrorCallback(
                CmpError.a_2.a,
                "Error while persisting Consent. Clear all values"
            )
            ConsentReset.reset(context)
        }
        // DRY stores without firing callbacks; in other modes callbacks still fire after a failed
        // persist.
        if (saveMode != SaveMode.DRY) {
            notifyButtonEvent(consent)
        }
    }

    private fun notifyButtonEvent(cmpConsent: CmpConsent) {
        CallbackManager.triggerButtonClickedCallback(
            net.consentmanager.sdk.consentlayer.model.valueObjects.a_2.a(cmpConsent.lastButtonEvent)
        )
        // The consent-mode callback fires only when the consent carries a consent mode.
        if (cmpConsent.consentMode != null) {
            CallbackManager.triggerConsentModeUpdate(cmpConsent.consentMode)
        }
    }

    private fun saveDescriptions(metadata: List<MetaDataResponse>) {
        cmpRepository.saveConsentDescriptionKeys(metadata)
        cmpRepository.saveDescriptionFields(metadata)
    }

    fun getConsent(): CmpConsent {
        // A null DTO raises an error callback and returns CmpConsent.a() instead.
        return cmpRepository.getCmpConsentDTO() ?: run {
            CallbackManager.triggerErrorCallback(
                CmpError.a_2.a,
                "Error while parsing Consent. Consent will be reset"
            )
            CmpConsent.a()
        }
    }

    fun getConsentString(): String {
        // An empty Base64 string falls back to the stored V1 consent string.
        return getConsent().getCmpStringBase64Encoded().takeIf { it.isNotEmpty() }
            ?: cmpRepository.getV1ConsentString()
    }

    fun getLastRequested(): Date {
        return cmpRepository.getLastRequested()
    }

    fun getRegulation(): Regulation {
        return Regulation.fromValue(
            getConsent().getRegulation()
        )
    }

    // region CheckApi
    fun getLastCheckApiUpdate(): Date? {
        return cmpRepository.getLastCheckApiUpdate(context)
    }

    /**
     * Unlike saveConsent, this also stamps the check-API last-update time, which
     * getLastCheckApiUpdate reads.
     */
    fun setCheckApiResponse(value: Boolean) {
        cmpRepository.setCheckApiResponse(context, value)
        cmpRepository.setCheckApiLastUpdate(context)
    }
    // endregion

    companion object ConsentReset {
        private fun clearConsentDTO(context: Context) {
            CmpRepository(ConsentStorage(context)).removeCmpConsentDTO()
        }

        private fun clearMetadata(context: Context) {
            CmpRepository(ConsentStorage(context)).removeMetadata()
        }

        /**
         * Clears the consent DTO, then metadata, then resets the repository; each clear uses its
         * own fresh repository.
         */
        fun reset(context: Context) {
            val cmpRepository = CmpRepository(ConsentStorage(context))
            clearConsentDTO(context)
            clearMetadata(context)
            cmpRepository.reset()
        }
    }
}
