/*
 * Casts the argument to CellIdentityNr and returns its nullable mncString; any other type throws.
 */
package app.cell

import android.telephony.CellIdentityNr

internal object NrMncText : (Any?) -> String? {
    override fun invoke(value: Any?): String? = (value as CellIdentityNr).mncString
}
