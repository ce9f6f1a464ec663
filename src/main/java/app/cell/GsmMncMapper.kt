/*
 * Ignores its argument and yields the held GSM identity's mncString through runOnApi28, using
 * GsmMncText.
 */
package app.cell

import android.telephony.CellIdentityGsm
import app.sensing.runOnApi28

internal class GsmMncMapper(
    private val identity: CellIdentityGsm?,
) : (Any?) -> String? {
    override fun invoke(value: Any?): String? {
        return identity.runOnApi28(GsmMncText)
    }
}
