// Stand-in for net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback of the consentmanager Android SDK v2 (not
// served, DEPS.md §5.3).
package net.consentmanager.sdk.common.callbacks

import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.consentlayer.model.valueObjects.CmpButtonEvent

interface OnButtonClickedCallback {
    fun onButtonClicked(event: CmpButtonEvent)
}
