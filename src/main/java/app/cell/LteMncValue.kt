/*
 * Casts to CellIdentityLte and formats its int mnc in decimal, so 7 gives "7", not "07".
 */
package app.cell

import android.telephony.CellIdentityLte

internal object LteMncValue : (Any?) -> String {
    override fun invoke(value: Any?): String = (value as CellIdentityLte).mnc.toString()
}
