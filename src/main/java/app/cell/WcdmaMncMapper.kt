/*
 * Ignores its argument and yields the held WCDMA identity's mncString through runOnApi28, using
 * WcdmaMncText.
 */
package app.cell

import android.telephony.CellIdentityWcdma
import app.sensing.runOnApi28

internal class WcdmaMncMapper(
    private val identity: CellIdentityWcdma?,
) : (Any?) -> String? {
    override fun invoke(value: Any?): String? {
        return identity.runOnApi28(WcdmaMncText)
    }
}
