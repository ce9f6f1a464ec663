/*
 * Casts to CellIdentityGsm and formats its int mnc in decimal, so 7 gives "7", not "07".
 */
package app.cell

import android.telephony.CellIdentityGsm

internal object GsmMncValue : (Any?) -> String {
    override fun invoke(value: Any?): String = (value as CellIdentityGsm).mnc.toString()
}
