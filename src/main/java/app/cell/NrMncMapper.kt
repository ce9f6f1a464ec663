/*
 * Ignores its argument and yields the held NR identity's mncString through runOnApi29, using
 * NrMncText.
 */
package app.cell

import android.telephony.CellIdentityNr
import app.sensing.runOnApi29

internal class NrMncMapper(
    private val identity: CellIdentityNr?,
) : (Any?) -> String? {
    override fun invoke(value: Any?): String? {
        return identity.runOnApi29(NrMncText)
    }
}
