// Stand-in for the consentmanager Android SDK v2's UiStrategy (how the consent layer is shown; imported
// by app/consent2/ConsentLayer.kt, not served, DEPS.md §5.3).
package net.consentmanager.sdk.consentlayer.ui

enum class UiStrategy { ACTIVITY, DIALOG }
