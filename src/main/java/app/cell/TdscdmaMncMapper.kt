/*
 * Ignores its argument and yields the held TD-SCDMA identity's mncString through runOnApi28, using
 * TdscdmaMncText.
 */
package app.cell

import android.telephony.CellIdentityTdscdma
import app.sensing.runOnApi28

internal class TdscdmaMncMapper(
    private val identity: CellIdentityTdscdma?,
) : (Any?) -> String? {
    override fun invoke(value: Any?): String? {
        return identity.runOnApi28(TdscdmaMncText)
    }
}
