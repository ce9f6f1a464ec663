/*
 * Ignores its argument and yields the held LTE identity's mncString through runOnApi28, using
 * LteMncText.
 */
package app.cell

import android.telephony.CellIdentityLte
import app.sensing.runOnApi28

internal class LteMncMapper(
    private val identity: CellIdentityLte?,
) : (Any?) -> String? {
    override fun invoke(value: Any?): String? {
        return identity.runOnApi28(LteMncText)
    }
}
