// Stand-in for net.consentmanager.sdk.consentlayer.model.CmpUIConfig of the consentmanager Android SDK
// v2 (not served, DEPS.md §5.3): the UI settings app/consent2/ConsentLayer.kt writes.
package net.consentmanager.sdk.consentlayer.model

import net.consentmanager.sdk.consentlayer.ui.UiStrategy

object CmpUIConfig {
    var backPressCallback: (() -> Unit)? = null
    var uiStrategy: UiStrategy = UiStrategy.ACTIVITY
}
