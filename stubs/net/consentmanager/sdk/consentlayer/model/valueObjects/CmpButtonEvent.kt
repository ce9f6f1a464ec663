// Stand-in for net.consentmanager.sdk.consentlayer.model.valueObjects.CmpButtonEvent of the
// consentmanager Android SDK v2 (not served, DEPS.md §5.3).
package net.consentmanager.sdk.consentlayer.model.valueObjects

enum class CmpButtonEvent { RejectAll, AcceptAll, Save, Close, Unknown }
