// Stand-in for net.consentmanager.sdk.consentlayer.model.CmpConfig of the consentmanager Android SDK v2
// (not served, DEPS.md §5.3): the settings app/consent2/ConsentLayer.kt writes.
package net.consentmanager.sdk.consentlayer.model

object CmpConfig {
    var id: String = ""
    var domain: String? = null
    var appName: String? = null
    var language: String = ""
    var timeout: Int = 0
    var debugMode: Boolean = false
    var tv: Boolean = false
}
