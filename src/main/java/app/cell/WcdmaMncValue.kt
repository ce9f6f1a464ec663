/*
 * Casts to CellIdentityWcdma and formats its int mnc in decimal, so 7 gives "7", not "07".
 */
package app.cell

import android.telephony.CellIdentityWcdma

internal object WcdmaMncValue : (Any?) -> String {
    override fun invoke(value: Any?): String = (value as CellIdentityWcdma).mnc.toString()
}
